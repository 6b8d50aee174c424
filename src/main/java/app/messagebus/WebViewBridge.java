/*
 * Contract for attaching WebViews to a message bus: views can be registered and unregistered, the
 * bus can be reconnected, and a status-change callback can be set or cleared with null.
 */
package app.messagebus;

import android.webkit.WebView;

import com.tormebex.nsdk.messagebusstatus.model.Status;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WebViewBridge {

	void register(@NotNull WebView view);

	void unregister(@NotNull WebView view);

	void reconnect();

	@Nullable Function1<Status, Unit> getOnStatusChanged();

	void setOnStatusChanged(@Nullable Function1<? super Status, Unit> onStatusChanged);
}
