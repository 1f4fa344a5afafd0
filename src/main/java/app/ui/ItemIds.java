package app.ui;

public abstract class ItemIds
{ // Folds the 6000 and 7000 ranges back onto base ids
  public static short normalizeId(short id)
  { if(id>=6000&&id<7000)
    { id=(short)(id-1000);
    }
    // Ids from the 6000 range now sit below 7000, so only original 7000-7999 ids fold here: 7200
    // becomes 1200, while 6500 stays 5500.
    if(id>=7000&&id<8000)
    { id=(short)(id-6000);
    }
    if(id==1125)
    { return 1018;
    }
    return id;
  }
}
