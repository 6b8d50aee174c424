/*
 * Forwards a swipe-to-refresh gesture on the inbox message list to the fragment's presenter, after
 * calling SettingsHolder.defaultInstance.d with a "UI" tag.
 */
package app.push.inbox;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormebex.nsdk.push.airship.inbox.master.view.InboxMessageListFragment;

import settings.SettingsHolder;

public final class InboxRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final InboxMessageListFragment fragment;

    public InboxRefreshListener(InboxMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        SettingsHolder.defaultInstance.d("UI", "List refresh requested");
        // The presenter is looked up at each refresh rather than stored, so the listener uses
        // whatever presenter the fragment holds then.
        fragment.getPresenter().onListRefreshRequested();
    }

}
