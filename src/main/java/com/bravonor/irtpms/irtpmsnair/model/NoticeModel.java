/*
 * Models a page of notices. Each DataArray row carries title text, dates, status and creator
 * details, plus its own list of attachments typed as notice_file. A reader gets the rows with
 * getData and then each row's attachments with getNotice_file; both lists start empty.
 */
package com.bravonor.irtpms.irtpmsnair.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoticeModel extends AppModel {
    int total_page=0;
    List<DataArray> data = new ArrayList<>();

    public List<DataArray> getData() {
        return data;
    }

    public int getTotal_page() {
        return total_page;
    }
    /**
     * Each attachment pairs an f_id with a name; being non-static, it can only be created from an
     * enclosing NoticeModel instance.
     */
    public class notice_file implements Serializable {
        String f_id="",name="";

        public String getF_id() {
            return f_id;
        }

        public String getName() {
            return name;
        }
    }
    public class DataArray implements Serializable {
        /**
         * The field shares its name with the notice_file type; Java keeps type and variable names
         * in separate namespaces, so both resolve.
         */
        List<notice_file> notice_file = new ArrayList<>();
        String id="",title="",title_hn="",display="",description="",start_date="",end_date="",fullname="",status="",create_id="";

        public List<notice_file> getNotice_file() {
            return notice_file;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_hn() {
            return title_hn;
        }

        public String getDescription() {
            return description;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getFullname() {
            return fullname;
        }

        public String getStatus() {
            return status;
        }

        public String getCreate_id() {
            return create_id;
        }

        public String getDisplay() {
            return display;
        }
    }
}
