package com.torbelix.android.repo.main.entities;

import java.util.Date;

/** Data stamped with the time it was created. */
public interface ITimedData {
    Date getCreationTime();
}
