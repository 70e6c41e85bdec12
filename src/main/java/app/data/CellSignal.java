package app.data;

/** A cell or access point as the collection counts it: its id and signal. */
public interface CellSignal {
    long getId();

    int getStrength();
}
