package app.service;

/** The kind of account a Record belongs to. */
public enum Handle {
    /**
     * listProvider creates one lookup per constant, in this order.
     */
    ENTERPRISE,
    PRO,
    FREE
}
