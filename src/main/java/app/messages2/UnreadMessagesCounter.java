/*
 * Implements MessageCounter with a count LiveData that this class never sets and publishing hooks
 * that do nothing. Observers therefore receive no value from this class.
 */
package app.messages2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.messages.MessageCounter;

import org.jetbrains.annotations.NotNull;

public final class UnreadMessagesCounter implements MessageCounter {

    @NotNull
    public final LiveData<Integer> unreadMessagesCount = new MutableLiveData<>();

    @NotNull
    @Override
    public LiveData<Integer> getUnreadMessagesCountLiveData() {
        return unreadMessagesCount;
    }

    @Override
    public void startPublishing() {
    }

    @Override
    public void stopPublishing() {
    }
}
