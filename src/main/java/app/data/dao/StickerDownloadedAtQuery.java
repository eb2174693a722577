package app.data.dao;

import b4.e0_2;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class StickerDownloadedAtQuery extends e0_2 {
  public StickerDownloadedAtQuery(VelroTroDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    // downloaded_at is bound first and id second, matching placeholder order.
    return "UPDATE sticker_info SET downloaded_at = ? WHERE id = ?";
  }
}
