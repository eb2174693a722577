package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteAllMessageTypingStatement extends b4.e0_2 {
    public DeleteAllMessageTypingStatement(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // No WHERE clause, so every MessageTyping row is removed.
        return "DELETE FROM MessageTyping";
    }
}
