package account2;

import account.AccountMe;

/**
 * Holds the signed-in account's details (name, number, currency) while the session lasts.
 */
public interface AccountStore {

    boolean hasAccountInfo();

    AccountMe getAccountInfo();

    void storeAccountInfo(AccountMe accountInfo);

    void clearAccountInfo();
}
