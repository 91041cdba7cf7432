// Stand-in for the MetaFS Go binding (gomobile): receives the entries of a folder listing.
package com.torbelix.fs;

import com.torbelix.fs.data.AVaultItem;

public interface IAsyncList {
    void onNewEntry(AVaultItem entry);

    void onDone(int result);
}
