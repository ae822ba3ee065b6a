/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, push service, not served): a plain
 * stand-in that lets the app's code run. The answer to a command (register,
 * set-alias, ...); none arrives here.
 */
package com.xiaomi.mipush.sdk;

import java.util.List;

public class MiPushCommandMessage {

    private String command;
    private List<String> commandArguments;
    private long resultCode;

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }
}
