/*
 * Models the nested answer of a renewal query. The outer object gives the vehicle id and a
 * DataBean. The DataBean carries a result type, a message and an ExtendBean, which holds alert
 * texts plus one MessageBean each for the bi and ci policies. Each MessageBean has a DateExtend
 * that names a search date and a current date as NameTextBean pairs. Every level is a plain
 * holder, so reading a deep value means walking getData, getExtend, getBiMessage or getCiMessage,
 * then getExtend again. Any level is null when the data leaves it out.
 */
package com.mivanix.partner.bean.insurance;

/**
 * The answer of a renewal query: the vehicle found and what the query says.
 */
public class InsuranceSearchResultBean {
    /**
     * A long, so ids beyond the int range are kept; it reads 0 when absent.
     */
    private long vehicleId;
    private DataBean data;

    public long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The result of a renewal query: its type, its message and details.
     */
    public static class DataBean {
        /**
         * Reads 0 when the data omits it, so a zero type cannot be told apart from a missing one.
         */
        private int type;
        private String message;
        private ExtendBean extend;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public ExtendBean getExtend() {
            return extend;
        }

        public void setExtend(ExtendBean extend) {
            this.extend = extend;
        }

        /**
         * The details of a result: the alert texts and the per-policy messages.
         */
        public static class ExtendBean {
            private String titleMsg;
            private String accountErrMsg;
            private String resultMsg;
            /**
             * biMessage and ciMessage share the MessageBean shape, so one path can read either
             * policy's title, message and dates.
             */
            private MessageBean biMessage;
            private MessageBean ciMessage;

            public String getTitleMsg() {
                return titleMsg;
            }

            public void setTitleMsg(String titleMsg) {
                this.titleMsg = titleMsg;
            }

            public String getAccountErrMsg() {
                return accountErrMsg;
            }

            public void setAccountErrMsg(String accountErrMsg) {
                this.accountErrMsg = accountErrMsg;
            }

            public String getResultMsg() {
                return resultMsg;
            }

            public void setResultMsg(String resultMsg) {
                this.resultMsg = resultMsg;
            }

            public MessageBean getBiMessage() {
                return biMessage;
            }

            public void setBiMessage(MessageBean biMessage) {
                this.biMessage = biMessage;
            }

            public MessageBean getCiMessage() {
                return ciMessage;
            }

            public void setCiMessage(MessageBean ciMessage) {
                this.ciMessage = ciMessage;
            }

            /**
             * What the renewal query says about one policy.
             */
            public static class MessageBean {
                private String title;
                private String message;
                /**
                 * Named extend like the DataBean field, but its type is DateExtend, not
                 * ExtendBean. DateExtend is declared inside MessageBean, so code elsewhere must
                 * name it through MessageBean.
                 */
                private DateExtend extend;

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

                public DateExtend getExtend() {
                    return extend;
                }

                public void setExtend(DateExtend extend) {
                    this.extend = extend;
                }

            /**
             * The dates a message names.
             */
            public static class DateExtend {
                /**
                 * Each date is a name/text pair, so its label and its value come together. The
                 * value is a String; nothing here parses it as a date.
                 */
                private NameTextBean searchDate;
                private NameTextBean currentDate;

                public NameTextBean getSearchDate() {
                    return searchDate;
                }

                public void setSearchDate(NameTextBean searchDate) {
                    this.searchDate = searchDate;
                }

                public NameTextBean getCurrentDate() {
                    return currentDate;
                }

                public void setCurrentDate(NameTextBean currentDate) {
                    this.currentDate = currentDate;
                }
            }
            }
        }
    }
}
