/*
 * Stand-in for ActiveAndroid (an ORM that no registry serves): a small working replacement on the
 * platform's SQLite, with only the members the app calls. initialize opens the database of the
 * configuration and creates a table for each model class it names.
 */
package com.activeandroid;

public final class ActiveAndroid {

    private ActiveAndroid() {
    }

    /** Opens the configured database, closing one opened before (a new process start). */
    public static void initialize(Configuration configuration) {
        // ActiveAndroid ignores a repeat call; this one reopens the database.
        Cache.initialize(configuration);
    }
}
