package service

/**
 * One yes/no condition of the login flow, checked when asked.
 */
interface LoginCheck {
    fun isValid(): Boolean
}
