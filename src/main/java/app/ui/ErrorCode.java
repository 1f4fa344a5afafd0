/*
 * Pairs a byte type id with a numeric code and builds a static lookup of the predefined codes
 * keyed by type id.
 */
package app.ui;

public final class ErrorCode {
     public final byte typeId;
     public final int code;
     public static final ErrorCode NONE;
     public static final ByteIndex BY_TYPE;

     public ErrorCode(final byte typeId, final int code) {
          super();
          this.typeId = typeId;
          this.code = code;
     }

     static {
          NONE = new ErrorCode((byte)0, 0);
          final ErrorCode HP_LOW = new ErrorCode((byte)1, 2100);
          final ErrorCode DISTANCE = new ErrorCode((byte)3, 2102);
          final ErrorCode BLOCKED = new ErrorCode((byte)4, 2103);
          final ErrorCode TARGET_INVALID = new ErrorCode((byte)5, 2104);
          final ErrorCode ITEM_REQ = new ErrorCode((byte)6, 2105);
          final ErrorCode FROZEN = new ErrorCode((byte)7, 2106);
          final ErrorCode EQUIP_FAIL = new ErrorCode((byte)8, 2107);
          final ErrorCode FOGGED = new ErrorCode((byte)9, 2103);
          final ErrorCode DEATH_IMMUNITY = new ErrorCode((byte)10, 2109);
          // No entry uses type id 2. FOGGED shares code 2103 with BLOCKED, so the code alone does
          // not identify the type.
          final ErrorCode[] elements = (ErrorCode[])new ErrorCode[] {ErrorCode.NONE, HP_LOW, DISTANCE, BLOCKED, TARGET_INVALID, ITEM_REQ, FROZEN, EQUIP_FAIL, FOGGED, DEATH_IMMUNITY}.clone();
          BY_TYPE = new ByteIndex();
          // Registers each of the ten entries, including NONE, in BY_TYPE under its typeId.
          for (final ErrorCode err : elements) {
               ErrorCode.BY_TYPE.put(err.typeId, err);
          }
     }
}
