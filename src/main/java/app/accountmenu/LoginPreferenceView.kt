/*
 * Shows the current login preference as an account menu row and lets the user change it through a
 * radio group. The init block builds a LoginPreferencePresenter from the account configuration,
 * inflates the layout and starts the presenter. The presenter then drives the view through the
 * login3.LoginPreferenceView callbacks: initializePreferences adds the buttons, hidePreferences
 * hides some of them, and checkPreference marks one as checked. A user selection travels from
 * onCheckedChanged to the presenter, which can respond with a confirmation dialog, a re-enter
 * dialog or PIN setup. Those dialogs report the outcome back through onPreferenceChangedTo, which
 * asks the presenter to check that preference.
 */
package app.accountmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import analytics3.AccountConfigurator
import androidx.fragment.app.FragmentActivity
import app.account.AccountConfiguration
import appcontext.AppContextHolder
import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.domain.injector.LoginPreferenceSupportedCheckerInjector
import com.tormebex.login.view.ReEnterCredentialsDialog
import com.tormebex.pinlogin.view.PinSetupActivity
import login3.LoginPreferencePresenter
import loginpreference.LoginPreferenceChangeListener
import loginpreference.LoginPreferenceConfirmationDialog
import navigation.ActivityNavigator
import navigation.ActivityNavigatorImpl
import who.whsportsbookitaly.R

class LoginPreferenceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : RelativeLayout(context, attrs), login3.LoginPreferenceView, RadioGroup.OnCheckedChangeListener, LoginPreferenceChangeListener {

    private val presenter: LoginPreferencePresenter

    private val navigator: ActivityNavigator

    private lateinit var currentPreference: TextView

    private lateinit var loginPreferenceSelector: RadioGroup

    init {

        // Read once here; its preference lists feed both the supported-checker and the presenter.
        val configuration: AccountConfiguration = AccountConfigurator.accountConfiguration()

        presenter = LoginPreferencePresenter(
                loginPreferenceView = this,
                loginPreferenceRepository = LoginPreferenceRepositoryInjector.loginPreferenceRepository(),
                loginPreferenceSupportedChecker = LoginPreferenceSupportedCheckerInjector.loginPreferenceSupportedChecker(
                        configuration.loginPreferences,
                        configuration.keystoreDependantPreferences
                ),
                loginPreferences = configuration.loginPreferences
        )

        navigator = ActivityNavigatorImpl(PinSetupActivity::class.java)

        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the layout's children become children of this RelativeLayout
        // and the findViewById calls below can find them.
        inflater.inflate(R.layout.view_account_menu_login_preference, this, true)

        // Resolves the theme's selectable background to give the row touch feedback. getResourceId
        // falls back to 0, which clears the background. recycle releases the TypedArray.
        context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground)).apply {
            setBackgroundResource(getResourceId(0, 0))
            recycle()
        }

        currentPreference = findViewById(R.id.accountEntry_currentLoginPreference)
        loginPreferenceSelector = findViewById(R.id.accountEntry_options)

        // Runs after the views are looked up, because the view callbacks the presenter may trigger
        // write to them.
        presenter.startPresenting()
    }

    companion object {
        // View tag key under which each radio button keeps its login preference value
        val TAGS_LOGIN_PREFERENCE = R.id.account_tags_loginPreference
    }

    /**
     * Maps a preference value to its label, for example 3 to the PIN login string. It reads the
     * string through the application context held by AppContextHolder.
     */
    fun labelFor(loginPreference: Int): String =
            AppContextHolder.applicationContext.getString(
                    when (loginPreference) {
                        0 -> R.string.account_autoDashLogin
                        1 -> R.string.account_rememberUsername
                        2 -> R.string.account_dontSaveCredentials
                        3 -> R.string.account_pin_login
                        else -> 0
                    }
            )

    /**
     * Shared by the three re-enter dialog callbacks. The dialog reports back to this view through
     * onPreferenceChangedTo.
     */
    fun showReEnterDialog(title: Int, loginPreferenceValue: Int, loginPreferenceSelectedId: Int) {

        val reEnterCredentialsDialog = ReEnterCredentialsDialog.newInstance(
                title,
                loginPreferenceValue,
                loginPreferenceSelectedId
        )

        reEnterCredentialsDialog.setPreferenceChangedListener(this)

        // The cast requires the view's context to be a FragmentActivity.
        reEnterCredentialsDialog.show((context as FragmentActivity).supportFragmentManager, "LPCD")
    }

    override fun checkPreference(radioIndex: Int, preferenceIndex: Int) {

        // radioIndex is a button's position in the group, while preferenceIndex is the value whose
        // label is shown.
        currentPreference.text = this.labelFor(preferenceIndex)

        (loginPreferenceSelector.getChildAt(radioIndex) as RadioButton).isChecked = true

        // Registered after the button is checked, so the first programmatic check does not reach
        // the presenter. On later calls the listener is already attached.
        loginPreferenceSelector.setOnCheckedChangeListener(this)
    }

    /**
     * The indexes are child positions in the radio group, not preference values.
     */
    override fun hidePreferences(preferenceIndexes: List<Int>) {

        for (preferenceIndex in preferenceIndexes)
            loginPreferenceSelector.getChildAt(preferenceIndex).visibility = View.GONE
    }

    /**
     * The list order becomes the button order.
     */
    override fun initializePreferences(loginPreferences: List<Int>) {

        for (i in loginPreferences.indices) {

            val preference = loginPreferences[i]

            loginPreferenceSelector.addView(
                    RadioButton(context).apply {
                        text = labelFor(preference)
                        // The tag holds the preference value, so onCheckedChanged reports the
                        // value rather than the button's position.
                        setTag(TAGS_LOGIN_PREFERENCE, preference)
                    }
            )
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs on every attach, including when a recycled row comes back on screen, so the checked
        // button is refreshed from the presenter.
        presenter.checkCurrentPreference()
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Reads the preference value from the checked button's tag. This needs every button to
        // carry that tag.
        presenter.onLoginPreferenceChanged(
                group.findViewById<View>(checkedId).getTag(TAGS_LOGIN_PREFERENCE) as Int
        )
    }

    override fun onPreferenceChangedTo(preference: Int) {
        presenter.checkPreference(preference)
    }

    override fun showConfirmationDialog(title: Int, message: Int, newLoginPreference: Int) {

        val loginPreferenceConfirmationDialog = LoginPreferenceConfirmationDialog.newInstance(
                title,
                message,
                newLoginPreference
        )

        loginPreferenceConfirmationDialog.setPreferenceChangedListener(this)

        loginPreferenceConfirmationDialog.show((context as FragmentActivity).supportFragmentManager, "LPCD")
    }

    override fun showPinSetupFlow() {
        navigator.navigate(context, "whNative://pin/setup")
    }

    override fun showReEnterCredentialsDialog(loginPreferenceSelected: Int) {
        // Passes 3 as the preference value argument, along with the selected preference.
        showReEnterDialog(R.string.account_dialog_title_credentials, 3, loginPreferenceSelected)
    }

    override fun showReEnterPasswordDialog(loginPreferenceSelected: Int) {
        // Passes 2 as the preference value argument, along with the selected preference.
        showReEnterDialog(R.string.account_dialog_title_password, 2, loginPreferenceSelected)
    }

    override fun showReEnterUsernameDialog() {
        // Passes 1 both as the preference value and as the selected preference.
        showReEnterDialog(R.string.account_dialog_title_username, 1, 1)
    }

}
