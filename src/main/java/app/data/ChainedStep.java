/*
 * Links steps into a chain through parent. flush and trimMemory are passed up to the parent, and
 * canUse is true only when every ancestor and then this step report availability.
 */
package app.data;

public abstract class ChainedStep {
    public ChainedStep parent;

    public ChainedStep() {
    }

    public ChainedStep(ChainedStep parent) {
        this.parent = parent;
    }

    public abstract boolean isAvailable();

    public void flush() {
        if (parent != null) {
            parent.flush();
        }
    }

    public void trimMemory(int level) {
        if (parent != null) {
            parent.trimMemory(level);
        }
    }

    public int getCapacity() {
        // With no parent this is Integer.MAX_VALUE. The min never lowers the parent's value, so
        // any real limit comes from subclasses that override this method.
        return Math.min(Integer.MAX_VALUE, parent != null ? parent.getCapacity() : Integer.MAX_VALUE);
    }

    public final boolean canUse() {
        boolean parentOk = true;
        if (parent != null && !parent.canUse()) {
            parentOk = false;
        }
        if (!parentOk) return false;
        return isAvailable();
    }
}
