/*
 * Sends command 24 with type 9 and the target uid through the connection manager, passing null as
 * the reply processor.
 */
package com.game.response;

import com.a.textfilter.GlobalConfig;

public final class FriendRequests {

    /**
     * 赠送礼物
     * @param targetUid 接收者id
     */
    public static void sendGiftToUser(String targetUid) {
        String result = "24&type=9&touid=" + targetUid;
        GlobalConfig.getInstance().getConnectionManager().sendWithProcessor(result, null);
    }


    static int count = 0;
}
