package copyright.presenters;

import org.jetbrains.annotations.NotNull;

import copyright.contract.LicenseTextPresenter;
import copyright.contract.LicenseTextView;

public final class LicensePresenter implements LicenseTextPresenter {

	@Override
	public void onCopyrightsChange(@NotNull String copyrights) {
		LicenseTextView licenseView;
		(licenseView = view).smoothScrollLicenseTextToTop();
		licenseView.setLicenseText(copyrights);
	}

	/**
	 * First display sets the text without scrolling.
	 */
	@Override
	public void onViewCreated(@NotNull String copyrights) {
		view.setLicenseText(copyrights);
	}

	public final LicenseTextView view;

	public LicensePresenter(@NotNull LicenseTextView view) {
		this.view = view;
	}
}
