/*
 * Dialog button handler that reports refusal by calling userConfirmDecision(false) on the view
 * model of the FlagTncDialogFragment it was built with, whichever button fired.
 */
package tnc;

import android.content.DialogInterface;

import com.tormebex.solmetro.dialog.tnc.FlagTncDialogFragment;

public final class DeclineTncListener implements DialogInterface.OnClickListener {
  public final FlagTncDialogFragment dialogFragment;

  @Override public final void onClick(DialogInterface dialog, int which) {
    dialogFragment.viewModel.userConfirmDecision(false);
  }

  public DeclineTncListener(FlagTncDialogFragment dialogFragment) {
    this.dialogFragment = dialogFragment;
  }
}
