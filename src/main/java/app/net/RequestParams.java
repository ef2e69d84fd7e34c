/*
 * Collects whichever named fields a sender fills and folds them into the positional action, userId
 * and arg2 to arg10 slots that uploadData reads. resolve must run after all names are set and
 * before sending. It overwrites every arg slot, so a value written straight into an arg field is
 * lost unless one of that row's names also carries it.
 */
package app.net;

/**
 * One request for AppUtils.uploadData, which sends action, userId and arg2..arg10. Callers set the
 * names below; resolve() puts each name at its one fixed position, the same for every sender:
 * <pre>
 * [0]   action | type | reqType | command (the first one set)
 * [1]   userId | account | shenfengzheng (the first one set)
 * arg2  value | nickname | info | channel | module
 * arg3  loginInfo1 | gender | coins | model
 * arg4  loginInfo2 | province | deviceId
 * arg5  loginInfo3 | city | deviceHash
 * arg6  loginInfo4 | country
 * arg7  loginInfo5 | avatarUrl
 * arg8  token | unionId
 * arg9  extraInfo
 * arg10 versionTag | versionInfo
 * </pre>
 * No sender sets two names of one row. Both login_110 senders put the profile at arg2..arg8 in the
 * order of the getweixinuserinfo reply: nickname, sex, province, city, country, avatarUrl, unionId.
 */
public class RequestParams {
    public String action, type, reqType, command, module;
    public String userId, account, shenfengzheng;
    public String value, info, coins, token, loginInfo1, loginInfo2, loginInfo3, loginInfo4, loginInfo5;
    public String extraInfo, versionTag, versionInfo, nickname, avatarUrl, gender, province, city, country, unionId;
    public String channel, model, deviceId, deviceHash;
    public String arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10;

    public void resolve() {
        // action and userId head their own lists, so a value set on them directly survives
        // resolve.
        action = first(action, type, reqType, command);
        userId = first(userId, account, shenfengzheng);
        arg2 = first(value, nickname, info, channel, module);
        arg3 = first(loginInfo1, gender, coins, model);
        arg4 = first(loginInfo2, province, deviceId);
        arg5 = first(loginInfo3, city, deviceHash);
        arg6 = first(loginInfo4, country);
        arg7 = first(loginInfo5, avatarUrl);
        arg8 = first(token, unionId);
        // arg9 has a single source, so it is null whenever extraInfo is.
        arg9 = extraInfo;
        arg10 = first(versionTag, versionInfo);
    }

    /**
     * Returns the first non-null argument in order, or null when all of them are null. An empty
     * string counts as set and stops the search.
     */
    static String first(String... names) {
        for (String name : names) if (name != null) return name;
        return null;
    }
}
