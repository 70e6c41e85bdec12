/*
 * Declares parameterless control operations for the "alog" logging API, each tagged with a numeric
 * method id; ids are out of declaration order and skip 2, 8 and 12, so match by id, not position.
 */
package app.logging;

import com.bytedance.sdk.openadsdk.ats.ATSApi;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

@ATSApi("alog")
public interface LogApi {

    @ATSMethod(17)
    void reset();

    @ATSMethod(3)
    void start();

    @ATSMethod(13)
    void pause();

    @ATSMethod(9)
    void resume();

    @ATSMethod(16)
    void stop();

    @ATSMethod(4)
    void flush();

    @ATSMethod(15)
    void clear();

    @ATSMethod(6)
    void close();

    @ATSMethod(5)
    void open();

    @ATSMethod(7)
    void debug();


    @ATSMethod(1)
    void dumpQueue();

    @ATSMethod(10)
    void rotate();

    @ATSMethod(11)
    void print();

    @ATSMethod(14)
    void sync();
}
