/*
 * Holds one process-wide MessageBusConfig in a static field and logs each replacement at debug
 * level through the shared logger.
 */
package messagebus;

import org.jetbrains.annotations.NotNull;

import unnamed.LoggerHolder;

import webview.messagebus.MessageBusConfig;

public final class MessageBus2 {
  public static final MessageBus2 instance = new MessageBus2();

  /**
   * Static and shared by every caller; its six fields start empty until setConfig runs.
   */
  @NotNull
  public static MessageBusConfig config = new MessageBusConfig("", "", "",
      "", "", "");

  @NotNull
  public final MessageBusConfig getConfig() {
    return config;
  }

  public final void setConfig(@NotNull MessageBusConfig config) {
    MessageBus2.config = config;
    LoggerHolder.instance.getLogger().d("CONFIG", "MessageBusConfig set to " + config);
  }
}
