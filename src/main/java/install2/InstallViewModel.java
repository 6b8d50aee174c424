/*
 * Drives the install screen: each DownloadState reaching onStateChanged is logged, and a
 * Downloaded state fills the view state with install texts from ErrorMessages. An INSTALL_CLICKED
 * event re-reads the current state and passes its URI and MIME type to the Installer. observeState
 * is called last in the constructor, after installer is set.
 */
package install2;

import banner.ViewState;

import com.tormebex.nsdk.ota.forceupdate.mvvm.viewmodel.BaseViewModel;
import com.tormebex.nsdk.ota.forceupdate.screen.install.viewmodel.data.UIEvent;

import download.state.DownloadState;
import download.state.StateEmitter;

import install.Installer;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;

import messages.ErrorMessages;

public final class InstallViewModel extends BaseViewModel<ViewState> {
   public final Installer installer;

   @Override
   public void onStateChanged(@NotNull DownloadState state) {
      Logger2.INSTANCE.d("VIEW_MODEL", "New install state: " + state.getClass().getSimpleName());
      if (state instanceof DownloadState.Downloaded) {
         this.setState(this.state.copy(ErrorMessages.INSTANCE.getHeader(), ErrorMessages.INSTANCE.getTitleInstall(), ErrorMessages.INSTANCE.getDescriptionInstall(), ErrorMessages.INSTANCE.getButtonInstallNow()));
      }

   }

   /**
    * Untyped overload; a non-UIEvent argument fails with ClassCastException.
    */
   public void onUIEvent(Object event) {
      onUIEvent((UIEvent) event);
   }

   public void onUIEvent(@NotNull UIEvent event) {
      Logger2.INSTANCE.d("VIEW_MODEL", "New install UIEvent: " + event.name());
      // Any other event is only logged.
      if (event == UIEvent.INSTALL_CLICKED) {
         DownloadState currentState = this.stateSource.getCurrentState();
         Object downloaded;
         if (currentState instanceof DownloadState.Downloaded) {
            downloaded = currentState;
         } else {
            downloaded = null;
         }

         DownloadState.Downloaded downloadedState = (DownloadState.Downloaded) downloaded;
         // A click in any non-Downloaded state throws IllegalStateException naming that state, so
         // installing never runs without a finished download.
         if (downloadedState == null) {
            throw new IllegalStateException("Invalid navigation state: " + this.stateSource.getCurrentState());
         }

         this.installer.install(downloadedState.getUri(), downloadedState.getMimeType());
      }

   }

   public InstallViewModel(@NotNull StateEmitter stateEmitter, @NotNull Installer installer) {
      super(stateEmitter, new ViewState());
      this.installer = installer;
      this.observeState();
   }
}
