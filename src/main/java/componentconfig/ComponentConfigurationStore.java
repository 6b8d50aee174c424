/*
 * Contract for saving ComponentConfiguration objects and looking them up by component name, singly
 * or as a list for several names.
 */
package componentconfig;

import com.tormebex.nsdk.ota.configupdate.config.ComponentConfiguration;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ComponentConfigurationStore {
  void store(@NotNull ComponentConfiguration config);

  @NotNull
  ComponentConfiguration get(@NotNull String componentName);

  @NotNull
  List<ComponentConfiguration> get(@NotNull List<String> componentNames);
}
