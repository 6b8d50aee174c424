package copyright.presenters;

import android.os.Bundle;

import attribution.copyright.CopyrightProvider;
import app.attribution.model.LicenseInfo;

import copyright.contract.CopyrightScreenPresenter;
import copyright.contract.CopyrightScreenView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A {@link CopyrightScreenPresenter} for a {@link CopyrightScreenView}.
 */
public final class HeaderPresenter implements CopyrightScreenPresenter {

	public final CopyrightScreenView view;

	@Override
	public void onScreenCreated(@Nullable Bundle savedInstanceState,
		@NotNull CopyrightProvider copyrightProvider, @NotNull LicenseInfo licenseInfo) {
		final CopyrightScreenView headerView = this.view;
		headerView.setHeaderTitle(licenseInfo.getProject());
		if (savedInstanceState == null) headerView.setFragmentCopyrights(copyrightProvider.getCopyrights(licenseInfo));
	}

	/**
	 * Back in the header only asks the view to close; the presenter keeps no state.
	 */
	@Override
	public void onHeaderBackButtonClick() { view.closeScreen(); }

	public HeaderPresenter(@NotNull CopyrightScreenView view) {
		this.view = view;
	}
}
