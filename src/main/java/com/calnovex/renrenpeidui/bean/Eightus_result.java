/*
 * Holds a parsed response made of a status code, a message, an interface name and a DataBean
 * payload. The payload holds two mirrored blocks of text fields, an int total and six string
 * lists. Every field is reached through plain getters and setters that do no checks or conversion.
 * Only the nested DataBean is Serializable, so the payload can be passed on its own but the outer
 * wrapper cannot be Java-serialized.
 */
package com.calnovex.renrenpeidui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapper does not implement Serializable. To hand results to another component through an
 * Intent or Bundle, pass getData() rather than this object.
 */
public class Eightus_result {

    /**
     * A primitive int, so it reads 0 until set. The other response types in this document are
     * checked against 2000 for success, but this class itself enforces no such rule.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, because nothing here creates a default DataBean. Callers have
     * to check it before reading any payload field.
     */
    private DataBean data;
    private String interfaceName;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    /**
     * A static nested class, so it holds no reference to an enclosing Eightus_result and
     * serializes on its own. Its fields are Strings, Lists of String and one int. Whether a list
     * serializes depends on which List implementation is assigned.
     */
    public static class DataBean implements Serializable{

        /**
         * The fields are declared in two mirrored runs, name through m_na and then name_a through
         * m_va. Their names mostly match with suffix 1 versus 2, none versus _a, or shishen versus
         * shishenb. For example, gongli1 pairs with gongli2 and erzi with erzi_a.
         */
        private String name;
        private String gongli1;
        private String shengxiao1;
        private String m_n;
        private String erzi;
        private String shishen1;
        private String shishen2;
        private String rizhu1;
        private String m_na;
        private String name_a;
        private String gongli2;
        private String shengxiao2;
        private String m_v;
        private String erzi_a;
        private String shishenb1;
        private String shishenb2;
        private String m_va;
        private String m_vfw;
        /**
         * m_vfw and m_nfw form another pair declared side by side. The accessors for m_nfw sit
         * near the end of the class, after getZongfen, not next to those for m_vfw.
         */
        private String m_nfw;
        private String bb;
        private String c;
        private String yh;
        private String rrh;
        private String rh;
        private String ez;
        /**
         * The only numeric field. It is a primitive int, so it is 0 rather than null when never
         * set, and a missing total cannot be told apart from a real score of 0.
         */
        private int zongfen;
		/** 前造*/
		private List<String> qianzao1;
		/**
		 * Like qianzao1, these list fields stay null until set. The suffixes 1 and 2 split them
		 * into two trios of the same shape: qianzao, zhishishen and shishen_for.
		 */
		private List<String> zhishishen1;
		private List<String> shishen_for1;
		private List<String> qianzao2;
		private List<String> zhishishen2;
		private List<String> shishen_for2;


        
		
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGongli1() {
            return gongli1;
        }

        public void setGongli1(String gongli1) {
            this.gongli1 = gongli1;
        }

        public String getShengxiao1() {
            return shengxiao1;
        }

        public void setShengxiao1(String shengxiao1) {
            this.shengxiao1 = shengxiao1;
        }

        public String getM_n() {
            return m_n;
        }

        public void setM_n(String m_n) {
            this.m_n = m_n;
        }

        public String getErzi() {
            return erzi;
        }

        public void setErzi(String erzi) {
            this.erzi = erzi;
        }

        public String getShishen1() {
            return shishen1;
        }

        public void setShishen1(String shishen1) {
            this.shishen1 = shishen1;
        }

        public String getShishen2() {
            return shishen2;
        }

        public void setShishen2(String shishen2) {
            this.shishen2 = shishen2;
        }

        public String getRizhu1() {
            return rizhu1;
        }

        public void setRizhu1(String rizhu1) {
            this.rizhu1 = rizhu1;
        }

        public String getM_na() {
            return m_na;
        }

        public void setM_na(String m_na) {
            this.m_na = m_na;
        }

        public String getName_a() {
            return name_a;
        }

        public void setName_a(String name_a) {
            this.name_a = name_a;
        }

        public String getGongli2() {
            return gongli2;
        }

        public void setGongli2(String gongli2) {
            this.gongli2 = gongli2;
        }

        public String getShengxiao2() {
            return shengxiao2;
        }

        public void setShengxiao2(String shengxiao2) {
            this.shengxiao2 = shengxiao2;
        }

        public String getM_v() {
            return m_v;
        }

        public void setM_v(String m_v) {
            this.m_v = m_v;
        }

        public String getErzi_a() {
            return erzi_a;
        }

        public void setErzi_a(String erzi_a) {
            this.erzi_a = erzi_a;
        }

        public String getShishenb1() {
            return shishenb1;
        }

        public void setShishenb1(String shishenb1) {
            this.shishenb1 = shishenb1;
        }

        public String getShishenb2() {
            return shishenb2;
        }

        public void setShishenb2(String shishenb2) {
            this.shishenb2 = shishenb2;
        }

        public String getM_va() {
            return m_va;
        }

        public void setM_va(String m_va) {
            this.m_va = m_va;
        }

        public String getM_vfw() {
            return m_vfw;
        }

        public void setM_vfw(String m_vfw) {
            this.m_vfw = m_vfw;
        }

        public String getBb() {
            return bb;
        }

        public void setBb(String bb) {
            this.bb = bb;
        }

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public String getYh() {
            return yh;
        }

        public void setYh(String yh) {
            this.yh = yh;
        }

        public String getRrh() {
            return rrh;
        }

        public void setRrh(String rrh) {
            this.rrh = rrh;
        }

        public String getRh() {
            return rh;
        }

        public void setRh(String rh) {
            this.rh = rh;
        }

        public String getEz() {
            return ez;
        }

        public void setEz(String ez) {
            this.ez = ez;
        }

        public int getZongfen() {
            return zongfen;
        }

        public void setZongfen(int zongfen) {
            this.zongfen = zongfen;
        }

        public String getM_nfw() {
			return m_nfw;
		}

		public void setM_nfw(String m_nfw) {
			this.m_nfw = m_nfw;
		}

		/**
		 * List getters return the stored list itself, not a copy, and setters keep the caller's
		 * list object. Changes made on either side therefore show up in this bean.
		 */
		public List<String> getQianzao1() {
			return qianzao1;
		}

		public void setQianzao1(List<String> qianzao1) {
			this.qianzao1 = qianzao1;
		}

		public List<String> getZhishishen1() {
			return zhishishen1;
		}

		public void setZhishishen1(List<String> zhishishen1) {
			this.zhishishen1 = zhishishen1;
		}

		public List<String> getShishen_for1() {
			return shishen_for1;
		}

		public void setShishen_for1(List<String> shishen_for1) {
			this.shishen_for1 = shishen_for1;
		}

		public List<String> getQianzao2() {
			return qianzao2;
		}

		public void setQianzao2(List<String> qianzao2) {
			this.qianzao2 = qianzao2;
		}

		public List<String> getZhishishen2() {
			return zhishishen2;
		}

		public void setZhishishen2(List<String> zhishishen2) {
			this.zhishishen2 = zhishishen2;
		}

		public List<String> getShishen_for2() {
			return shishen_for2;
		}

		public void setShishen_for2(List<String> shishen_for2) {
			this.shishen_for2 = shishen_for2;
		}

	}
}
