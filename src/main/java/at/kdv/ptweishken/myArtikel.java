package at.kdv.ptweishken;

import java.util.Date;

/**
 * Plain mutable record of one row's values: an id, several text fields, a status int, and three
 * parallel groups numbered 1 to 3. Each group holds a Date, an lmhd string, a quantity, a
 * lieferant string, piece and kg values in two series, an int and an info text. Each getter and
 * setter reads or replaces one field with no checks. The constructor gives most fields an empty or
 * zero value but leaves the dates and the lmhd strings unset.
 */
class myArtikel {

    // ID in der Tabelle
    private String _id;

    /**
     * _id is a String, not a number; until set_id runs it holds the placeholder "_ID" from the
     * constructor.
     */
    public String get_id() {  return _id;   }
    public void set_id(String _id) {  this._id = _id; }

    private String suchbegr2;
    public String getSuchbegr2() {  return suchbegr2;   }
    public void setSuchbegr2(String suchbegr2) {  this.suchbegr2 = suchbegr2; }

    private String wgsuchbegr;
    public String getWgsuchbegr() {  return wgsuchbegr; }
    public void setWgsuchbegr(String wgsuchbegr) {  this.wgsuchbegr = wgsuchbegr; }

    private String bezeich;
    public String getBezeich() {  return bezeich;   }
    public void setBezeich(String bezeich) {  this.bezeich = bezeich; }

    private String einheit;
    public String getEinheit() {  return einheit;   }
    public void setEinheit(String einheit) {  this.einheit = einheit;  }

    /**
     * The constructor does not set the Date fields, so getLdatum1, getLdatum2 and getLdatum3
     * return null until a date is set, and callers formatting them must allow for that.
     */
    private Date ldatum1;
    public Date getLdatum1() {  return ldatum1; }
    /**
     * Keeps the given Date object itself, and Date is mutable, so changing that object later also
     * changes this field.
     */
    public void setLdatum1(Date ldatum1) {   this.ldatum1 = ldatum1; }

    /**
     * Held as text rather than a Date, and not set by the constructor, so it is null until
     * setLmhd1 runs; the same holds for lmhd2 and lmhd3.
     */
    private String lmhd1;
    public String getLmhd1() {  return lmhd1;   }
    public void setLmhd1(String lmhd1) {   this.lmhd1 = lmhd1; }

    /**
     * Boxed Float: the constructor sets 0.0f, but the setter accepts null, and using a null value
     * in arithmetic throws a NullPointerException on unboxing.
     */
    private Float lmenge1;
    public Float getLmenge1() {  return lmenge1;    }
    public void setLmenge1(Float lmenge1) {  this.lmenge1 = lmenge1;    }

    /**
     * Same layout as the group ending in 1, for index 2; the fields ending in 3 follow the same
     * pattern.
     */
    private Date ldatum2;
    public Date getLdatum2() {  return ldatum2; }
    public void setLdatum2(Date ldatum2) {   this.ldatum2 = ldatum2; }

    private String lmhd2;
    public String getLmhd2() {  return lmhd2;   }
    public void setLmhd2(String lmhd2) {   this.lmhd2 = lmhd2; }

    private Float lmenge2;
    public Float getLmenge2() {  return lmenge2;    }
    public void setLmenge2(Float lmenge2) {  this.lmenge2 = lmenge2;    }


    private Date ldatum3;
    public Date getLdatum3() {  return ldatum3; }
    public void setLdatum3(Date ldatum3) {   this.ldatum3 = ldatum3; }

    private String lmhd3;
    public String getLmhd3() {  return lmhd3;   }
    public void setLmhd3(String lmhd3) {   this.lmhd3 = lmhd3; }

    private Float lmenge3;
    public Float getLmenge3() {  return lmenge3;    }
    public void setLmenge3(Float lmenge3) {  this.lmenge3 = lmenge3;    }

    /**
     * Primitive int, so it can never be null and starts at 0 even without the constructor's
     * assignment.
     */
    private int fertig;
    public int getFertig() {    return fertig;  }
    public void setFertig(int fertig) {  this.fertig = fertig;   }

    private String lieferant1;
    public String getLieferant1() {  return lieferant1;  }
    public void setLieferant1(String lieferant1) {  this.lieferant1 = lieferant1;    }

    private String lieferant2;
    public String getLieferant2() {  return lieferant2;  }
    public void setLieferant2(String lieferant2) {  this.lieferant2 = lieferant2;    }

    private String lieferant3;
    public String getLieferant3() {  return lieferant3;  }
    public void setLieferant3(String lieferant3) {  this.lieferant3 = lieferant3;    }

    /**
     * Piece values come in two series, stkkh and stkab, each with indices 1 to 3; the kg values
     * below repeat that layout as kgkh and kgab.
     */
    private Float stkkh1;
    public Float getStkkh1() {  return stkkh1;  }
    public void setStkkh1(Float stkkh1) {  this.stkkh1 = stkkh1;    }

    private Float stkkh2;
    public Float getStkkh2() {  return stkkh2;  }
    public void setStkkh2(Float stkkh2) {  this.stkkh2 = stkkh2;    }

    private Float stkkh3;
    public Float getStkkh3() {  return stkkh3;  }
    public void setStkkh3(Float stkkh3) {  this.stkkh3 = stkkh3;    }

    private Float stkab1;
    public Float getStkab1() {  return stkab1;  }
    public void setStkab1(Float stkab1) {  this.stkab1 = stkab1;    }

    private Float stkab2;
    public Float getStkab2() {  return stkab2;  }
    public void setStkab2(Float stkab2) {  this.stkab2 = stkab2;   }

    private Float stkab3;
    public Float getStkab3() {  return stkab3;  }
    public void setStkab3(Float stkab3) {  this.stkab3 = stkab3;    }


    private Float kgkh1;
    public Float getKgkh1() {   return kgkh1; }
    public void setKgkh1(Float kgkh1) {  this.kgkh1 = kgkh1;    }

    private Float kgkh2;
    public Float getKgkh2() {   return kgkh2; }
    public void setKgkh2(Float kgkh2) {  this.kgkh2 = kgkh2;    }

    private Float kgkh3;
    public Float getKgkh3() {   return kgkh3; }
    public void setKgkh3(Float kgkh3) {  this.kgkh3 = kgkh3;    }

    private Float kgab1;
    public Float getKgab1() {   return kgab1; }
    public void setKgab1(Float kgab1) {  this.kgab1 = kgab1;    }

    private Float kgab2;
    public Float getKgab2() {   return kgab2; }
    public void setKgab2(Float kgab2) {  this.kgab2 = kgab2;    }

    private Float kgab3;
    public Float getKgab3() {   return kgab3; }
    public void setKgab3(Float kgab3) {  this.kgab3 = kgab3;    }

    /**
     * The first of the three int fields has no suffix, so getInabh, getInabh2 and getInabh3 form
     * the set for indices 1 to 3.
     */
    private int inabh;
    public int getInabh() {     return inabh;   }
    public void setInabh(int inabh) {   this.inabh = inabh;     }

    private int inabh2;
    public int getInabh2() {     return inabh2;   }
    public void setInabh2(int inabh2) {   this.inabh2 = inabh2;     }

    private int inabh3;
    public int getInabh3() {     return inabh3;   }
    public void setInabh3(int inabh3) {   this.inabh3 = inabh3;     }


    /**
     * Info strings start empty, not null, so they can be shown or joined without a null check as
     * long as no setter stores null.
     */
    private String info1;
    public String getInfo1() {  return info1;   }
    public void setInfo1(String info1) {  this.info1 = info1; }

    private String info2;
    public String getInfo2() {  return info2;   }
    public void setInfo2(String info2) {  this.info2 = info2; }

    private String info3;
    public String getInfo3() {  return info3;   }
    public void setInfo3(String info3) {  this.info3 = info3; }


    /**
     * aktiv and aktivinfo are free text; nothing in this class limits their values.
     */
    private String aktiv;
    public String getAktiv() {  return aktiv;   }
    public void setAktiv(String aktiv) {   this.aktiv = aktiv; }

    private String aktivinfo;
    public String getAktivinfo() {  return aktivinfo;   }
    public void setAktivinfo(String aktivinfo) {   this.aktivinfo = aktivinfo; }

    /**
     * Gives every String except _id and lmhd1 to lmhd3 the empty string, every Float 0.0f and
     * every int 0; the three dates and the lmhd strings stay null.
     */
    public myArtikel() {
        _id = "_ID";
        suchbegr2 = "";
        wgsuchbegr = "";
        bezeich ="";
        einheit = "";
        lmenge1 = 0.0f;
        lmenge2 = 0.0f;
        lmenge3 = 0.0f;
        fertig = 0;
        lieferant1 = "";
        lieferant2 = "";
        lieferant3 = "";
        stkkh1 = 0.0f;
        stkkh2 = 0.0f;
        stkkh3 = 0.0f;
        stkab1 = 0.0f;
        stkab2 = 0.0f;
        stkab3 = 0.0f;
        kgkh1 = 0.0f;
        kgkh2 = 0.0f;
        kgkh3 = 0.0f;
        kgab1 = 0.0f;
        kgab2 = 0.0f;
        kgab3 = 0.0f;
        inabh = 0;
        inabh2 = 0;
        inabh3 = 0;
        info1 = "";
        info2 = "";
        info3 = "";
        aktiv = "";
        aktivinfo = "";
    }
}
