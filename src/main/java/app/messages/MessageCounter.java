/*
 * Exposes an unread message count as LiveData, with calls to start and stop publishing it.
 */
package app.messages;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

public interface MessageCounter {

    @NotNull
    public LiveData<Integer> getUnreadMessagesCountLiveData();

    public void startPublishing();

    public void stopPublishing();
}
