/*
 * Reports which heartbeats a tag triggered; each result code is a two-bit mask, bit one for the
 * SDK tag, bit two for global.
 */
package app.heartbeat;

public interface HeartBeatController {
    public enum HeartBeatResult {

        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3); // 01 + 10 = 11

        private final int code;
        HeartBeatResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    HeartBeatResult getHeartBeatResult(String heartBeatTag);
}
