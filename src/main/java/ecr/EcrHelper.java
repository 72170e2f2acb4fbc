package ecr;

import model.QPlusSale;

/**
 * A wallet sale asked for by a cash register (ECR): the register's request while it is open, and the
 * message the sale screens leave for it when the sale fails.
 */
public class EcrHelper {
    private static final EcrHelper instance = new EcrHelper();

    public static QPlusSale request;
    public String message;

    public static EcrHelper getInstance() {
        return instance;
    }

    public static boolean isEcr() {
        // request is static and shared by every screen. Any non-null value makes each later check
        // report a register sale.
        return request != null;
    }
}
