/*
 * Holds a parsed response whose payload groups results into nested objects. These are a Tdr_ge set
 * of strings, a single xmdf string, an Rssancai text block, Bh_wh_arr with fields numbered 1 to 4,
 * Xm_arr with xing and ming fields numbered 1 and 2, and four objects of one shared shape. Every
 * member is a public field with no accessors, so readers access members directly and any member is
 * null until assigned.
 */
package com.calnovex.renrenpeidui.bean;

import java.io.Serializable;

public class Name_bean implements Serializable{
	
	public int code;
	public String msg;
	public Data data;
	public String interfaceName;
	
	/**
	 * Inner (non-static) classes, so each instance holds its enclosing instance, which is
	 * serialized with it; every enclosing class here is Serializable.
	 */
	public class Data implements Serializable{
		
		/**
		 * None of these object fields is created here. A chain such as data.tiangearr.content
		 * needs a null check at each step.
		 */
		public Tdr_ge tdr_ge;
		public String xmdf;
		public Rssancai rssancai;
		public Bh_wh_arr bh_wh_arr;
		public Xm_arr xm_arr;
		public Tiangearr tiangearr;
		public Rengearr rengearr;
		public Digearr digearr;
		public Waigearr waigearr;

		public class Tdr_ge implements Serializable{
			public String waige;
			public String dige;
			public String waige_sancai;
			public String tian_sancai;
			public String ren_sancai;
			public String di_sancai;
			public String tiange;
			public String renge;
			public String zongge_sancai;
			public String zhongge;
		}

		public class Rssancai implements Serializable{
			public String title;
			public String jx1;
			public String cgy;
			public String content;
			public String rjgx;
			public String xg;
			public String sancai;
			public String yy;
			public String jx2;
			public String jx;
			public String jcy;
			public String jx3;
		}
		
		public class Bh_wh_arr implements Serializable{
			public String hzwh4;
			public String bihua2;
			public String hzwh2;
			public String bihua1;
			public String bihua3;
			public String bihua4;
			public String hzwh1;
			public String hzwh3;
		}

		/**
		 * Each stem appears in three forms, for example ming1, ming1gb and ming1py. The same
		 * pattern holds for xing1, xing2 and ming2.
		 */
		public class Xm_arr implements Serializable{
			public String ming1gb;
			public String ming1py;
			public String ming2py;
			public String xing2;
			public String xing1;
			public String xing1gb;
			public String xing1py;
			public String ming2gb;
			public String xing2gb;
			public String ming1;
			public String ming2;
			public String xing2py;
		}
		
		/**
		 * Tiangearr, Rengearr, Digearr and Waigearr share the fields content, num, yy, as, id and
		 * jx. They differ only in one last field named after the class: tiangee, rengee, digee and
		 * waigee.
		 */
		public class Tiangearr implements Serializable{
			public String content;
			public String num;
			public String yy;
			public String as;
			public String id;
			public String jx;
			public String tiangee;
		}
		
		public class Rengearr implements Serializable{
			public String content;
			public String num;
			public String yy;
			public String as;
			public String id;
			public String jx;
			public String rengee;
		}
		
		public class Digearr implements Serializable{
			public String content;
			public String num;
			public String yy;
			public String as;
			public String id;
			public String jx;
			public String digee;
		}
		
		public class Waigearr implements Serializable{
			public String content;
			public String num;
			public String yy;
			public String as;
			public String id;
			public String jx;
			public String waigee;
		}

	}
	
	
	
}
