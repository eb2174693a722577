package app.data.sharedmedia;

import b4.e0_2;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class SharedMediaMessageDeleteQuery extends e0_2 {
    public SharedMediaMessageDeleteQuery(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String b() {
        // Removes every row of one channel; delete() binds the placeholder before each run.
        return "DELETE from SharedMediaMessages WHERE channel_id = ?";
    }
}
