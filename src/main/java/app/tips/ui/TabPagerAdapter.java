package app.tips.ui;

import b.o.c.c0;
import b.o.c.h0;
import b.o.c.m;

public class TabPagerAdapter extends h0 {
    public int pageCount;

    public TabPagerAdapter(c0 fragmentManager, int i) {
        super(fragmentManager);
        this.pageCount = i;
    }

    @Override
    public int c() {
        return this.pageCount;
    }

    @Override
    public m e(int i) {
        // Positions 0 to 3 map to the four tabs and any other position gives null, so pageCount
        // must stay at 4 or below.
        if(i == 0) {
            return new VipFragment();
        }
        if(i == 1) {
            return new SilverFragment();
        }
        if(i == 2) {
            return new GoldFragment();
        }
        if(i != 3) {
            return null;
        }
        return new PlatinumFragment();
    }
}
