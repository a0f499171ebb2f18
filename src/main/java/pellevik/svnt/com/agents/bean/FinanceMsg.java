/*
 * Carries one page of finance messages: the list of message items on that page plus two flags
 * saying whether this page is the first or the last. A pager can read the flags to decide whether
 * there is more to fetch. Every field keeps its Java default until a setter runs, so both flags
 * read false and the list reads null on a freshly built object.
 */
package pellevik.svnt.com.agents.bean;

import java.util.List;

/**
 * 财务消息分页：datas 当页数据，isFirstPage / isLastPage 页位置
 */
public class FinanceMsg {
    /**
     * Stays null until setDatas is called, so check it before iterating.
     */
    private List<DatasBean> datas;
    private boolean isFirstPage;
    private boolean isLastPage;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    /**
     * 一条消息；createDate 为 yyyyMMdd，createTime 为 HHmmss
     */
    public static class DatasBean {
        private String title;
        private String message;
        /**
         * Date and time are kept as separate strings, so joining createDate and createTime gives a
         * 14-character yyyyMMddHHmmss value, and sorting needs both parts.
         */
        private String createDate;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
