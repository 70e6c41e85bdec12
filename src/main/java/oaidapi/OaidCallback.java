package oaidapi;

/**
 * Receives the OAID, or onError when the source cannot give one.
 */
public interface OaidCallback {
    void onOaid(String oaid);

    void onError();
}
