// Stand-in for the gomobile binding centrifuge.HistoryData (Go Centrifugo client library).
package centrifuge;

import java.util.ArrayList;
import java.util.List;

public final class HistoryData {
    final List<Publication> items = new ArrayList<>();

    public long numItems() {
        return items.size();
    }

    public Publication itemAt(long i) {
        return items.get((int) i);
    }

    public static final class Publication {
        private final byte[] data;

        Publication(byte[] data) {
            this.data = data;
        }

        public byte[] getData() {
            return data;
        }
    }
}
