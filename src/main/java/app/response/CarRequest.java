package app.response;

/**
 * Message codes of replies that name their request (what = REQ_*, arg1 = 0 on success), kept
 * apart from the 200/400/500 codes the other handlers post.
 */
public class CarRequest {
    /**
     * Kept above 500, so these codes never meet 200, 400 or 500 on a shared handler.
     */
    public static final int REQ_GET2 = 1002;
    public static final int REQ_PARTREPAIRINFOLIST = 1003;
    public static final int REQ_DELETERESERVATION = 1004;
    public static final int REQ_SETUSERINFO = 1005;
}
