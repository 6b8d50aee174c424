/*
 * Contract for a publish/subscribe bridge. It loads a url with headers, publishes messages to
 * topics, and manages subscribers that map a key to an array of handlers taking a string and a
 * string map. The connection is driven through register, handshake, reconnect, reload and
 * unregister.
 */
package pubsub.bridge;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface PubSubBridge {

	void loadUrl(@NotNull String url, @NotNull Map<String, String> headers);

	void register();

	void registerSubscribers(@NotNull Map<String, Function2<String, Map<String, String>, Unit>[]> subscribers);

	void addSubscriber(@NotNull Pair<String, Function2<String, Map<String, String>, Unit>[]> subscriber);

	void removeSubscriber(@NotNull Pair<String, Function2<String, Map<String, String>, Unit>[]> subscriber);

	void unregister();

	void reconnect();

	void reload();

	void publish(@NotNull String topic, @NotNull String message);

	void startInteracting();

	void handshake();
}
