/*
 * Pairs an account id with a platform string, and LaunchDispatcher passes both into
 * RemoteConfigTask.
 */
package app.talsaren;

public class ConfigInfo {
    public String accountId;
    // the URL a launch goes to
    public String platform;

    public ConfigInfo(String accountId, String platform) {
        this.accountId = accountId;
        this.platform = platform;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getPlatform() {
        return platform;
    }
}
