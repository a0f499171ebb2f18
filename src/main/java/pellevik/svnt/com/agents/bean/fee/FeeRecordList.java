/*
 * Wraps the query rows; data stays null unless reflection fills it.
 */
package pellevik.svnt.com.agents.bean.fee;

import java.util.ArrayList;

/**
 * 服务费数据导入-查询
 */

public class FeeRecordList {

    private ArrayList<FeeRecord> data;

    public ArrayList<FeeRecord> getData() {
        return data;
    }
}
