/*
 * Keeps a flat set of per-user string values and one login flag in the private SharedPreferences
 * file named by USER_PREFS, so screens can pass values to each other and keep them across
 * restarts. The constructor opens the file, creates one Editor that every setter reuses, and
 * copies most stored values into fields. Each getter reads its key directly from the store and
 * returns "" when the key is absent, or false for the login flag. Each setter updates its field,
 * then puts the value and commits it at once, so a later getter on any AppPref over the same file
 * sees the new value.
 */
package com.bravonor.irtpms.irtpmsnair;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPref {
    /**
     * Each field mirrors the preference key with the same spelling. The getters read the store,
     * not these fields, so a getter's result always comes from the file.
     */
    String addfamilymem = "";
    String isaddmember = "";
    boolean loggedIn = false;
    String loginData = "";
    String loginflow = "";
    String isEdit = "";
    String temppassid = "";
    String passlistid = "";
    String passyearid = "";
    String classlistid = "";
    String ofrom = "";
    String oto = "";
    String ovia = "";
    String obreak = "";
    String rfrom = "";
    String rto = "";
    String rvia = "";
    String rbreak = "";
    String setlistid = "";
    String basicpay = "";
    String familyid = "";
    String fromformwithc = "";
    String profile_image = "";
    String linkemail = "";
    String linkpassword = "";
    private String price = "";
    private String course = "";
    private String brith = "";
    String name = "";
    private String mobile = "";
    private String date = "";
    private String train = "";
    private String aClass = "";
    private String pnrno = "";
    private String pass = "";
    private String ticket = "";
    private String id = "";
    private String to = "";
    private String from = "";
    private String noticeid = "";
    private String floor = "";
    private String bulid = "";
    private String ac = "";
    private String days = "";
    private String title = "";
    private String director = "";
    private String directorchief = "";
    private String facultyname = "";
    private String leaveype = "";
    private String hours = "";
    private String coursename = "";
    private String addcoursedirector = "";
    private String seleted = "";
    private String bill = "";
    private String userroleid = "";
    private String roomId = "";
    /**
     * Opened once in the constructor with MODE_PRIVATE, which limits the file to this app. Every
     * getter reads through it.
     */
    private SharedPreferences appSharedPrefs;
    /**
     * One Editor shared by all setters. Each setter puts one key and commits straight away, so no
     * setter leaves pending edits for another to flush.
     */
    private SharedPreferences.Editor prefsEditor;
    /**
     * Name of the preference file. Changing it would make every getter return its default, because
     * existing values stay in the file with the old name.
     */
    private static final String USER_PREFS = "USER_PREFS";

    /**
     * The Context is used only to open the store and is not kept. The store and editor must exist
     * before the loads below, which all read through appSharedPrefs.
     */
    public AppPref(Context context) {
        this.appSharedPrefs = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
        // Each load copies one key into its field and uses "" when the key was never written. For
        // example, on a fresh install roomId starts as "".
        roomId=appSharedPrefs.getString("roomId", "");
        bill=appSharedPrefs.getString("bill", "");
        floor=appSharedPrefs.getString("floor", "");
        bulid=appSharedPrefs.getString("bulid", "");
        ac=appSharedPrefs.getString("ac", "");
        days=appSharedPrefs.getString("days", "");
        title=appSharedPrefs.getString("title", "");
        director=appSharedPrefs.getString("director", "");
        directorchief=appSharedPrefs.getString("directorchief", "");
        seleted=appSharedPrefs.getString("seleted", "");
        facultyname=appSharedPrefs.getString("facultyname", "");
        leaveype=appSharedPrefs.getString("leaveype", "");
        hours=appSharedPrefs.getString("hours", "");
        coursename = appSharedPrefs.getString("coursename", "");
        addcoursedirector = appSharedPrefs.getString("addcoursedirector", "");
        to=appSharedPrefs.getString("to", "");
        from=appSharedPrefs.getString("from", "");
        course = appSharedPrefs.getString("course", "");
        brith = appSharedPrefs.getString("brith", "");
        name = appSharedPrefs.getString("name", "");
        mobile = appSharedPrefs.getString("mobile", "");
        date = appSharedPrefs.getString("date", "");
        id = appSharedPrefs.getString("id", "");
        train = appSharedPrefs.getString("train", "");
        aClass = appSharedPrefs.getString("aClass", "");
        pnrno = appSharedPrefs.getString("pnrno", "");
        pass = appSharedPrefs.getString("pass", "");
        ticket = appSharedPrefs.getString("ticket", "");
        noticeid = appSharedPrefs.getString("noticeid", "");

        // This is the only boolean entry, so it must be read with getBoolean. Reading a key stored
        // as a boolean through getString throws ClassCastException.
        loggedIn = appSharedPrefs.getBoolean("loggedIn", false);
        // The remaining loads follow the same rule. Their order does not matter because each one
        // reads a separate key.
        addfamilymem = appSharedPrefs.getString("addfamilymem", "");
        isaddmember = appSharedPrefs.getString("isaddmember", "");
        loginData = appSharedPrefs.getString("loginData", "");
        loginflow = appSharedPrefs.getString("loginflow", "");
        isEdit = appSharedPrefs.getString("isEdit", "");
        temppassid = appSharedPrefs.getString("temppassid", "");
        passlistid = appSharedPrefs.getString("passlistid", "");
        passyearid = appSharedPrefs.getString("passyearid", "");
        classlistid = appSharedPrefs.getString("classlistid", "");
        ofrom = appSharedPrefs.getString("ofrom", "");
        oto = appSharedPrefs.getString("oto", "");
        ovia = appSharedPrefs.getString("ovia", "");
        obreak = appSharedPrefs.getString("obreak", "");
        rfrom = appSharedPrefs.getString("rfrom", "");
        rto = appSharedPrefs.getString("rto", "");
        rvia = appSharedPrefs.getString("rvia", "");
        rbreak = appSharedPrefs.getString("rbreak", "");
        setlistid = appSharedPrefs.getString("setlistid", "");
        basicpay = appSharedPrefs.getString("basicpay", "");
        familyid = appSharedPrefs.getString("familyid", "");
        fromformwithc = appSharedPrefs.getString("fromformwithc", "");
        profile_image = appSharedPrefs.getString("profile_image", "");
        linkemail = appSharedPrefs.getString("linkemail", "");
        linkpassword = appSharedPrefs.getString("linkpassword", "");
        price = appSharedPrefs.getString("price", "");
    }

    /**
     * Reads the store on every call, so it reflects the latest commit even if the field was never
     * loaded. Returns "" when the key is missing.
     */
    public String getAddfamilymem() {
        return appSharedPrefs.getString("addfamilymem", "");
    }

    public void setAddfamilymem(String addfamilymem) {
        this.addfamilymem = addfamilymem;
        // commit() writes to disk before it returns, so the calling thread waits for the write.
        // Passing null removes the key, after which the getter returns "" again.
        prefsEditor.putString("addfamilymem", addfamilymem).commit();
    }

    public boolean isLoggedIn() {
        // Defaults to false, so a fresh install or cleared app data reads as logged out.
        return appSharedPrefs.getBoolean("loggedIn", false);
    }

    // Set the Login Status
    public void setLoggedIn(boolean loggedIn) {
        // Stored with putBoolean to match the getBoolean read. Writing this key with putString
        // would make isLoggedIn throw ClassCastException.
        this.loggedIn = loggedIn;
        prefsEditor.putBoolean("loggedIn", loggedIn).commit();
    }

    public String getIsaddmember() {
        return appSharedPrefs.getString("isaddmember", "");
    }

    public void setIsaddmember(String isaddmember) {
        this.isaddmember = isaddmember;
        prefsEditor.putString("isaddmember", isaddmember).commit();
    }

    public String getLoginData() {

        // Returns the stored login payload as raw text. ChangePasswordActivity parses it with Gson
        // into SignUpModel, so a "" result leaves no usable model there.
        return appSharedPrefs.getString("loginData", "");
    }

    public void setLoginData(String loginData) {
        this.loginData = loginData;
        // Stores the string unchanged, with no format check. Whatever is saved here is exactly
        // what the later Gson parsing receives.
        prefsEditor.putString("loginData", loginData).commit();
    }

    public String getLoginflow() {
        return appSharedPrefs.getString("loginflow", "");
    }

    public void setLoginflow(String loginflow) {
        this.loginflow = loginflow;
        prefsEditor.putString("loginflow", loginflow).commit();
    }

    public String getIsEdit() {
        return appSharedPrefs.getString("isEdit", "");
    }

    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
        prefsEditor.putString("isEdit", isEdit).commit();
    }

    /**
     * Returned as text even when it holds an identifier. An unset key gives "", which callers must
     * tell apart from a real id themselves.
     */
    public String getTemppassid() {
        return appSharedPrefs.getString("temppassid", "");
    }

    public void setTemppassid(String temppassid) {
        this.temppassid = temppassid;
        prefsEditor.putString("temppassid", temppassid).commit();
    }

    public String getPasslistid() {
        return appSharedPrefs.getString("passlistid", "");
    }

    public void setPasslistid(String passlistid) {
        this.passlistid = passlistid;
        prefsEditor.putString("passlistid", passlistid).commit();
    }

    public String getPassyearid() {
        return appSharedPrefs.getString("passyearid", "");
    }

    public void setPassyearid(String passyearid) {
        this.passyearid = passyearid;
        prefsEditor.putString("passyearid", passyearid).commit();
    }

    public String getClasslistid() {
        return appSharedPrefs.getString("classlistid", "");
    }

    public void setClasslistid(String classlistid) {
        this.classlistid = classlistid;
        prefsEditor.putString("classlistid", classlistid).commit();
    }

    /**
     * Keys are case-sensitive and distinct. The o-prefixed keys here and the r-prefixed keys below
     * are eight separate entries, and writing one never changes another.
     */
    public String getOfrom() {
        return appSharedPrefs.getString("ofrom", "");
    }

    public void setOfrom(String ofrom) {
        this.ofrom = ofrom;
        prefsEditor.putString("ofrom", ofrom).commit();
    }

    public String getOto() {
        return appSharedPrefs.getString("oto", "");
    }

    public void setOto(String oto) {
        this.oto = oto;
        prefsEditor.putString("oto", oto).commit();
    }

    public String getOvia() {
        return appSharedPrefs.getString("ovia", "");
    }

    public void setOvia(String ovia) {
        this.ovia = ovia;
        prefsEditor.putString("ovia", ovia).commit();
    }

    public String getObreak() {
        return appSharedPrefs.getString("obreak", "");
    }

    public void setObreak(String obreak) {
        this.obreak = obreak;
        prefsEditor.putString("obreak", obreak).commit();
    }

    /**
     * Same handling as the o-prefixed group above, under its own keys.
     */
    public String getRfrom() {
        return appSharedPrefs.getString("rfrom", "");
    }

    public void setRfrom(String rfrom) {
        this.rfrom = rfrom;
        prefsEditor.putString("rfrom", rfrom).commit();
    }

    public String getRto() {
        return appSharedPrefs.getString("rto", "");
    }

    public void setRto(String rto) {
        this.rto = rto;
        prefsEditor.putString("rto", rto).commit();
    }

    public String getRvia() {
        return appSharedPrefs.getString("rvia", "");
    }

    public void setRvia(String rvia) {
        this.rvia = rvia;
        prefsEditor.putString("rvia", rvia).commit();
    }

    public String getRbreak() {
        return appSharedPrefs.getString("rbreak", "");
    }

    public void setRbreak(String rbreak) {
        this.rbreak = rbreak;
        prefsEditor.putString("rbreak", rbreak).commit();
    }

    public String getSetlistid() {
        return appSharedPrefs.getString("setlistid", "");
    }

    public void setSetlistid(String setlistid) {
        this.setlistid = setlistid;
        prefsEditor.putString("setlistid", setlistid).commit();
    }

    /**
     * Kept as text even if it holds a number, so callers parse it themselves. An unset key gives
     * "", and Integer.parseInt("") throws NumberFormatException.
     */
    public String getBasicpay() {
        return appSharedPrefs.getString("basicpay", "");
    }

    public void setBasicpay(String basicpay) {
        this.basicpay = basicpay;
        prefsEditor.putString("basicpay", basicpay).commit();
    }

    public String getFamilyid() {
        return appSharedPrefs.getString("familyid", "");
    }

    public void setFamilyid(String familyid) {
        this.familyid = familyid;
        prefsEditor.putString("familyid", familyid).commit();
    }

    public String getFromformwithc() {
        return appSharedPrefs.getString("fromformwithc", "");
    }

    public void setFromformwithc(String fromformwithc) {
        this.fromformwithc = fromformwithc;
        prefsEditor.putString("fromformwithc", fromformwithc).commit();
    }

    /**
     * Returns whatever string was last committed under "profile_image", or "" if it was never set.
     */
    public String getProfile_image() {
        return appSharedPrefs.getString("profile_image", "");
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
        prefsEditor.putString("profile_image", profile_image).commit();
    }

    public String getLinkemail() {
        return appSharedPrefs.getString("linkemail", "");
    }

    public void setLinkemail(String linkemail) {
        this.linkemail = linkemail;
        prefsEditor.putString("linkemail", linkemail).commit();
    }

    public String getLinkpassword() {
        return appSharedPrefs.getString("linkpassword", "");
    }

    public void setLinkpassword(String linkpassword) {
        this.linkpassword = linkpassword;
        prefsEditor.putString("linkpassword", linkpassword).commit();
    }

    /**
     * From here on the getter names are lower-case. Each still reads the key spelled like its
     * field, except getclass and getroomid further down.
     */
    public String getprice() {
        return appSharedPrefs.getString("price", "");
    }

    public void setprice(String price) {
        this.price = price;
        prefsEditor.putString("price", price).commit();
    }

    public String getcourse() {
        return appSharedPrefs.getString("course", "");
    }

    public void setcourse(String course) {
        this.course = course;
        prefsEditor.putString("course", course).commit();
    }

    /**
     * The field name is loaded by the constructor too, but this getter reads the store, so it sees
     * later commits from other instances.
     */
    public String getname() {
        return appSharedPrefs.getString("name", "");
    }

    public void setname(String name) {
        this.name = name;
        prefsEditor.putString("name", name).commit();
    }

    public String getmobile() {
        return appSharedPrefs.getString("mobile", "");
    }

    public void setmobile(String mobile) {
        this.mobile = mobile;
        prefsEditor.putString("mobile", mobile).commit();
    }

    public String getdate() {
        return appSharedPrefs.getString("date", "");
    }

    public void setdate(String date) {
        this.date = date;
        prefsEditor.putString("date", date).commit();
    }

    public String gettrain() {
        return appSharedPrefs.getString("train", "");
    }

    public void settrain(String train) {
        this.train = train;
        prefsEditor.putString("train", train).commit();
    }

    /**
     * Reads the key "aClass", not "class". The key string decides which entry is read, so renaming
     * this method is harmless, but renaming the key would orphan stored values.
     */
    public String getclass() {
        return appSharedPrefs.getString("aClass", "");
    }

    public void setclass(String aClass) {
        this.aClass = aClass;
        // Must use the same "aClass" key as getclass and the constructor, or reads and writes
        // would hit different entries.
        prefsEditor.putString("aClass", aClass).commit();
    }

    public String getpnrno() {
        return appSharedPrefs.getString("pnrno", "");
    }

    public void setpnrno(String pnrno) {
        this.pnrno = pnrno;
        prefsEditor.putString("pnrno", pnrno).commit();
    }

    /**
     * The key is spelled exactly as in setbrith and the constructor. Any change in spelling would
     * read a different, empty entry.
     */
    public String getbrith() {
        return appSharedPrefs.getString("brith", "");
    }

    public void setbrith(String brith) {
        this.brith = brith;
        prefsEditor.putString("brith", brith).commit();
    }

    public String getpass() {
        return appSharedPrefs.getString("pass", "");
    }

    public void setpass(String pass) {
        this.pass = pass;
        prefsEditor.putString("pass", pass).commit();
    }

    public String getticket() {
        return appSharedPrefs.getString("ticket", "");
    }

    public void setticket(String ticket) {
        this.ticket = ticket;
        prefsEditor.putString("ticket", ticket).commit();
    }

    /**
     * Returns "" both when no id was stored and after setId(""), so callers cannot tell those two
     * cases apart.
     */
    public String getId() {
        return appSharedPrefs.getString("id", "");
    }

    public void setId(String id) {
        this.id = id;
        prefsEditor.putString("id", id).commit();
    }

    /**
     * Separate from the ofrom, oto, rfrom and rto keys. A value written here is read only through
     * getto.
     */
    public String getto() {
        return appSharedPrefs.getString("to", "");
    }

    public void setto(String to) {
        this.to = to;
        prefsEditor.putString("to", to).commit();
    }

    public String getfrom() {
        return appSharedPrefs.getString("from", "");
    }

    public void setfrom(String from) {
        this.from = from;
        prefsEditor.putString("from", from).commit();
    }

    public String getnoticeid() {
        return appSharedPrefs.getString("noticeid", "");
    }

    public void setnoticeid(String noticeid) {
        this.noticeid = noticeid;
        prefsEditor.putString("noticeid", noticeid).commit();
    }

    public String getbulid() {
        return appSharedPrefs.getString("bulid", "");
    }

    public void setbulid(String bulid) {
        this.bulid = bulid;
        prefsEditor.putString("bulid", bulid).commit();
    }

    public String getfloor() {
        return appSharedPrefs.getString("floor", "");
    }

    public void setfloor(String floor) {
        this.floor = floor;
        prefsEditor.putString("floor", floor).commit();
    }

    public String getac() {
        return appSharedPrefs.getString("ac", "");
    }

    public void setac(String ac) {
        this.ac = ac;
        prefsEditor.putString("ac", ac).commit();
    }

    /**
     * Stored as text. An unset key returns "", so numeric use needs an explicit parse and an empty
     * check first.
     */
    public String getdays() {
        return appSharedPrefs.getString("days", "");
    }

    public void setdays(String days) {
        this.days = days;
        prefsEditor.putString("days", days).commit();
    }

    public String gettitle() {
        return appSharedPrefs.getString("title", "");
    }

    public void settitle(String title) {
        this.title = title;
        prefsEditor.putString("title", title).commit();
    }

    public String getdirector() {
        return appSharedPrefs.getString("director", "");
    }

    public void setdirector(String director) {
        this.director = director;
        prefsEditor.putString("director", director).commit();
    }

    public String getdirectorchief() {
        return appSharedPrefs.getString("directorchief", "");
    }

    public void setdirectorchief(String directorchief) {
        this.directorchief = directorchief;
        prefsEditor.putString("directorchief", directorchief).commit();
    }

    public String getleaveype() {
        return appSharedPrefs.getString("leaveype", "");
    }

    public void setleaveype(String leaveype) {
        this.leaveype = leaveype;
        prefsEditor.putString("leaveype", leaveype).commit();
    }

    public String getfacultyname() {
        return appSharedPrefs.getString("facultyname", "");
    }

    public void setfacultyname(String facultyname) {
        this.facultyname = facultyname;
        prefsEditor.putString("facultyname", facultyname).commit();
    }

    public String getaddcoursedirector() {
        return appSharedPrefs.getString("addcoursedirector", "");
    }

    public void setaddcoursedirector(String addcoursedirector) {
        this.addcoursedirector = addcoursedirector;
        prefsEditor.putString("addcoursedirector", addcoursedirector).commit();
    }

    public String getcoursename() {
        return appSharedPrefs.getString("coursename", "");
    }

    public void setcoursename(String coursename) {
        this.coursename = coursename;
        prefsEditor.putString("coursename", coursename).commit();
    }

    /**
     * Same text rule as getdays: "" comes back when nothing was committed under "hours".
     */
    public String gethours() {
        return appSharedPrefs.getString("hours", "");
    }

    public void sethours(String hours) {
        this.hours = hours;
        prefsEditor.putString("hours", hours).commit();
    }

    public String getseleted() {
        return appSharedPrefs.getString("seleted", "");
    }

    public void setseleted(String seleted) {
        this.seleted = seleted;
        prefsEditor.putString("seleted", seleted).commit();
    }

    public String getbill() {
        return appSharedPrefs.getString("bill", "");
    }

    public void setbill(String bill) {
        this.bill = bill;
        prefsEditor.putString("bill", bill).commit();
    }

    /**
     * Reads the store directly, so it returns the value from any earlier setuserroleid commit,
     * even one made through another AppPref instance.
     */
    public String getuserroleid() {
        return appSharedPrefs.getString("userroleid", "");
    }

    public void setuserroleid(String userroleid) {
        this.userroleid = userroleid;
        // Commits synchronously like the other setters, so the value is on disk before this
        // returns.
        prefsEditor.putString("userroleid", userroleid).commit();
    }

    /**
     * Keys are case-sensitive. This reads "roomId", so a write under "roomid" would not be seen
     * here.
     */
    public String getroomid() {
        return appSharedPrefs.getString("roomId", "");
    }

    public void setroomid(String roomId) {
        this.roomId = roomId;
        // Uses the same "roomId" key as getroomid and the constructor so that all three stay on
        // one entry.
        prefsEditor.putString("roomId", roomId).commit();
    }



}
