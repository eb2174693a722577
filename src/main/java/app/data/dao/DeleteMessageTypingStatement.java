package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteMessageTypingStatement extends b4.e0_2 {
    public DeleteMessageTypingStatement(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Bind channel_id as parameter 1, then user_id as parameter 2.
        return "DELETE FROM MessageTyping WHERE channel_id = ? AND user_id = ?";
    }
}
