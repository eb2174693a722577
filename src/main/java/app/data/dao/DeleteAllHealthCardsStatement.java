package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class DeleteAllHealthCardsStatement extends b4.e0_2 {
    public DeleteAllHealthCardsStatement(VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
    }

    @Override
    public final String b() {
        // There is no WHERE clause, so every row in health_card is removed.
        return "DELETE from health_card";
    }
}
