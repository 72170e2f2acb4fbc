/*
 * Holds a void-transaction reply with two ids, a server time, an stn and an rrn. Only the server
 * time is exposed. equals and hashCode cover all five fields.
 */
package payment.response;

import checks.Checks;

import java.util.Objects;
import util.hash.HashUtil;

public final class VoidResponse {

    private String vid;
    private String sid;
    private String serverTime;
    private int stn;
    private String rrn;

    public final String getServerTime(){
        return this.serverTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VoidResponse)) return false;
        VoidResponse result = (VoidResponse) obj;
        if (!Checks.equal(this.vid, result.vid)) return false;
        if (!Checks.equal(this.sid, result.sid)) return false;
        if (!Checks.equal(this.serverTime, result.serverTime)) return false;
        if (this.stn != result.stn) return false;
        return Checks.equal(this.rrn, result.rrn);
    }

    @Override
    public int hashCode() {
        // The vid hash times 31 seeds the combine with sid. Then the serverTime hash is added, the
        // result times 31 plus stn, and that times 31 plus the rrn hash. Objects.hashCode counts a
        // null vid, serverTime or rrn as 0.
        return (((HashUtil.combine(this.sid, Objects.hashCode(this.vid) * 31, 31) + Objects.hashCode(this.serverTime)) * 31 + this.stn) * 31) + Objects.hashCode(this.rrn);
    }

    @Override
    public String toString() {
        return "VoidResponse(vid=" + this.vid + ", sid=" + this.sid + ", serverTime=" + this.serverTime + ", stn=" + this.stn + ", rrn=" + this.rrn + ')';
    }
}
