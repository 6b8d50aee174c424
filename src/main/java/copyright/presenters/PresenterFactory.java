package copyright.presenters;

import org.jetbrains.annotations.NotNull;

import copyright.contract.CopyrightScreenPresenter;
import copyright.contract.CopyrightScreenView;
import copyright.contract.LicenseTextPresenter;
import copyright.contract.LicenseTextView;

/**
 * Stateless factory; each getPresenter call builds a new presenter around the given view.
 */
public final class PresenterFactory {

	public static final PresenterFactory INSTANCE = new PresenterFactory();

	@NotNull
	public final CopyrightScreenPresenter getPresenter(@NotNull CopyrightScreenView headerView) { return new HeaderPresenter(headerView); }

	@NotNull
	public final LicenseTextPresenter getPresenter(@NotNull LicenseTextView licenseView) {
		return new LicensePresenter(licenseView);
	}
}
