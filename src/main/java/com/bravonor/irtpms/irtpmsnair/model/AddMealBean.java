/*
 * Mutable holder for one meal item line: id, name, quantity, price, amount, remark, a from/to date
 * range and itensrno, all strings with a getter and setter each. Unlike the response models in
 * this package it does not extend AppModel and carries no status or message.
 */
package com.bravonor.irtpms.irtpmsnair.model;

public class AddMealBean {

    String itemid ="";
     /**
      * Quantity, price and amount are stored exactly as given, and nothing here keeps amount equal
      * to quantity times price, so a caller that changes one must update the others itself.
      * Parsing any of them while still empty fails, since Double.parseDouble("") throws
      * NumberFormatException.
      */
     String itemqty = "";
     String itemprice = "";
     String itemamount = "";
     String itemremark = "";
     String itemname = "";
    String itemfromdate = "";
    String itemtodate = "";
    String itensrno = "";

    public String getItemfromdate() {
        return itemfromdate;
    }

    public String getItemtodate() {
        return itemtodate;
    }

    public void setItemfromdate(String itemfromdate) {
        this.itemfromdate = itemfromdate;
    }

    public void setItemtodate(String itemtodate) {
        this.itemtodate = itemtodate;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItemqty() {
        return itemqty;
    }

    public void setItemqty(String itemqty) {
        this.itemqty = itemqty;
    }

    public String getItemprice() {
        return itemprice;
    }

    public void setItemprice(String itemprice) {
        this.itemprice = itemprice;
    }

    public String getItemamount() {
        return itemamount;
    }

    public void setItemamount(String itemamount) {
        this.itemamount = itemamount;
    }

    public String getItemremark() {
        return itemremark;
    }

    public void setItemremark(String itemremark) {
        this.itemremark = itemremark;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getItensrno() {
        return itensrno;
    }

    public void setItensrno(String itensrno) {
        this.itensrno = itensrno;
    }
}
