/*
 * Converts names between underscore and camel case and moves values between JavaBeans, maps, lists
 * and other beans by reflection. The bean helpers read properties through java.beans.Introspector
 * and fold a leading capital in each property name to lower case before comparing it with a map
 * key or field name, so keys must use that lower-first form. beanByMap turns string or JSON map
 * values into typed setter arguments, and getBeanList applies it to each HashMap in a list.
 * copyFields works on declared fields instead and uses getAdapterValue to coerce numbers and
 * strings between types. java2Map, beanByMap, isContainsFieldByBean, isNullByBean and copyFields
 * catch exceptions and return a default or partial result instead of throwing.
 */
package com.telrivia.qw.store.po.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.telrivia.qw.store.po.common.DateUtil;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class BeanUtil {
	public static final char UNDERLINE='_';
	
	/**
	 * 下划线值转换成驼峰值
	 * @param line
	 * @param smallCamel 大小驼峰  是否为小驼峰
	 * @return
	 */
    public static String underline2Camel(String line,boolean smallCamel){  
        // Each match is a run of letters or digits plus an optional trailing underscore; its first
        // character is upper-cased (lower-cased for a word at position 0 when smallCamel is set)
        // and the rest is lower-cased without the underscore. So "user_name_id" with smallCamel
        // true gives "userNameId", and "USER_ID" with false gives "UserId". Other characters such
        // as '-' are dropped and also start a new word.
        if(line==null||"".equals(line)){  
            return "";  
        }
        StringBuffer sb=new StringBuffer();
        String pn="([A-Za-z\\d]+)(_)?";
        Pattern pattern=Pattern.compile(pn);  
        Matcher matcher=pattern.matcher(line);
        //匹配正则表达式
        while(matcher.find()){
            String word=matcher.group();
            //小驼峰时首个单词首字母小写，其余单词首字母大写
            sb.append(smallCamel&&matcher.start()==0?Character.toLowerCase(word.charAt(0)):Character.toUpperCase(word.charAt(0)));
            // The index is above zero only when the word ends in the captured underscore, since
            // the pattern puts at least one letter or digit before it.
            int index=word.lastIndexOf('_');
            if(index>0){
                sb.append(word.substring(1, index).toLowerCase());  
            }else{
                sb.append(word.substring(1).toLowerCase());  
            }  
        }  
        return sb.toString();  
    }
    /** 
     * 驼峰值转换为下划值
     * @param line 
     * @return 
     */  
    public static String camel2Underline(String line){  
        // Each match is one capital followed by lower-case letters or digits; an underscore
        // follows each match that does not reach the end, and the result is lower-cased.
        // "userNameId" splits into "User", "Name", "Id" and gives "user_name_id", while "userID"
        // gives "user_i_d". Underscores and lower-case runs not led by a capital are dropped.
        if(line==null||"".equals(line)){  
            return "";  
        }
        // Upper-casing the first character lets the leading word match the capital-first pattern
        // like every later word.
        line=String.valueOf(line.charAt(0)).toUpperCase().concat(line.substring(1));
        StringBuffer sb=new StringBuffer();
        String pn="[A-Z]([a-z\\d]+)?";
        Pattern pattern2=Pattern.compile(pn);  
        Matcher matcher=pattern2.matcher(line);
        
        while(matcher.find()){  
            String word=matcher.group();  
            sb.append(word.toUpperCase());  
            sb.append(matcher.end()==line.length()?"":"_");
        }  
        return sb.toString().toLowerCase();  
    }
	
	/** 
     * 下划线值转换为驼峰值（首字母大写）
     * @param param 
     * @return 
     */  
    public static String underlineToCamel(String param){
    	// Only the first character and the character after each underscore are upper-cased and
    	// everything else is kept as is, so "user_name" gives "UserName" but "USER_NAME" gives
    	// "USERNAME". Input of only whitespace returns an empty string.
    	if (param == null || "".equals(param.trim())) {  
            return "";  
        }  
        param = param.substring(0, 1).toUpperCase() + param.substring(1);
        int len = param.length();  
        StringBuilder sb = new StringBuilder(len);  
        for (int i = 0; i < len; i++) {  
            char c = param.charAt(i);  
            if (c == UNDERLINE) {
                // The pre-increment consumes the character after the underscore; a trailing
                // underscore appends nothing, and in "a__b" the second underscore is the character
                // appended, giving "A_b".
                if (++i < len) {  
                    sb.append(Character.toUpperCase(param.charAt(i)));  
                }  
            } else { 
                sb.append(c);  
            }  
        }
        
        return sb.toString(); 
    }
	  
    /**
     * 将java实体类对象转成map
     * @param javaBean
     * @return
     */
    public static Map java2Map(Object javaBean){
		// Each property except class is stored under its folded name with its getter's value, so
		// primitives arrive boxed. Null input gives an empty map, and any exception ends the loop,
		// returning the entries gathered before it.
		if(javaBean==null){
			return Maps.newHashMap();
		}
		Map map=new HashMap();
		try {
			BeanInfo beanInfo=Introspector.getBeanInfo(javaBean.getClass());
			PropertyDescriptor[] propertyDescriptors=beanInfo.getPropertyDescriptors();
			if(propertyDescriptors!=null&&propertyDescriptors.length>0){
				String propertyName=null;
				Object propertyValue=null;
				for(PropertyDescriptor pd:propertyDescriptors){
					propertyName=pd.getName();
					// Introspector keeps a name such as "URL" capitalised when its first two
					// letters are upper case; this turns it into "uRL" so every key starts lower
					// case.
					if((propertyName.substring(0, 1).matches("[A-Z]"))){
						propertyName=propertyName.substring(0, 1).toLowerCase()+propertyName.substring(1);
					}
					if(!"class".equals(propertyName)){
						Method readMethod=pd.getReadMethod();
						propertyValue = readMethod.invoke(javaBean);
						map.put(propertyName, propertyValue);
					}
				}
			}
		} catch (Exception e) {
			
		}
		return map;
	}
    
	/**
	 * 将map新建一个bean,值要与bean的name对应
	 * @param		map  包含bean的map
	 * @param		beanClass bean
	 * @return
	 */
	public static Object beanByMap(Map map,Class<?> beanClass){
		// beanClass needs a no-arg constructor; if creating the instance fails, the stack trace is
		// printed and null is returned. Only properties whose folded name is a map key are set. A
		// failure while converting or setting one value stops the loop, so the bean may come back
		// partly filled.
		Object bean=null;
		try{
			bean=beanClass.newInstance();
			BeanInfo beanInfo=Introspector.getBeanInfo(beanClass);
			PropertyDescriptor[] propertyDescriptors=beanInfo.getPropertyDescriptors();
			if(propertyDescriptors!=null&&propertyDescriptors.length>0){
				String key=null;
				for(PropertyDescriptor pd:propertyDescriptors){
					key=pd.getName();
					if((key.substring(0, 1).matches("[A-Z]"))){
						key=key.substring(0, 1).toLowerCase()+key.substring(1);
					}
					// A key with a null value still reaches the setter, with null for scalar and
					// object types and an empty array, list or map for the collection types.
					if(map.containsKey(key)){
						Class clazz=pd.getPropertyType();
						Object param=null;
						Object valstr=map.get(key);
						if(clazz.equals(String.class)){
							param=valstr;
						}else if(clazz.equals(Date.class)){
							if(valstr==null){
								param=null;
							}else{
								param=DateUtil.string2Date(valstr.toString(), "yyyy-MM-dd HH:mm:ss");
							}
						}else if(clazz.equals(Integer.class)||clazz.equals(int.class)){
							// Numeric types parse the value's text: {"age":"12"} for an Integer
							// age sets 12, blank text sets null, and non-numeric text throws and
							// ends the loop.
							if(valstr==null||StringUtils.isBlank(valstr.toString())){
								param=null;
							}else{
								param=Integer.valueOf(valstr.toString());
							}
						}else if(clazz.equals(Byte.class)||clazz.equals(byte.class)){
							if(valstr==null||StringUtils.isBlank(valstr.toString())){
								param=null;
							}else{
								param=Byte.valueOf(valstr.toString());
							}
						}else if(clazz.equals(Long.class)||clazz.equals(long.class)){
							if(valstr==null||StringUtils.isBlank(valstr.toString())){
								param=null;
							}else{
								param=Long.valueOf(valstr.toString());
							}
						}else if(clazz.equals(Short.class)||clazz.equals(short.class)){
							if(valstr==null||StringUtils.isBlank(valstr.toString())){
								param=null;
							}else{
								param=Short.valueOf(valstr.toString());
							}
						}else if(clazz.equals(BigDecimal.class)){
							if(valstr==null||StringUtils.isBlank(valstr.toString())){
								param=null;
							}else{
								param=new BigDecimal(valstr.toString());
							}
						}else if(clazz.equals(Integer[].class)){
							if(valstr==null||StringUtils.isBlank(valstr.toString())){
								param=new Integer[]{};
							}else{
								// Array properties expect a JSON array string, so "[1,2,3]"
								// becomes Integer[]{1,2,3}.
								List<Integer> intList=JSONArray.parseArray(valstr.toString(), Integer.class);
								param=intList.toArray(new Integer[]{});
							}
						}else if(clazz.equals(String[].class)){
							if(valstr==null||StringUtils.isBlank(valstr.toString())){
								param=new String[]{};
							}else{
								List<String> list=JSONArray.parseArray(valstr.toString(), String.class);
								param=list.toArray(new String[]{});
							}
						}else if(clazz.equals(List.class)){
							if(valstr==null||StringUtils.isBlank(valstr.toString())){
								param=new ArrayList<Object>();
							}else{
								param=JSONArray.parseArray(valstr.toString());
							}
						}else if(clazz.equals(HashMap.class)){
							if(valstr==null||StringUtils.isBlank(valstr.toString())){
								param=new HashMap<Object,Object>();
							}else{
								// JSON.parseObject returns a JSONObject, which is a Map but not a
								// HashMap, so its entries are copied into a HashMap to match the
								// setter's parameter type.
								param=new HashMap<Object,Object>(JSON.parseObject(valstr.toString()));
							}
						}else{
							if(valstr==null){
								param=null;
							}else{
								// Any other type, including nested beans, is parsed by fastjson
								// from the value's string form into that class.
								param=JSON.parseObject(valstr.toString(), clazz);
							}
						}
						pd.getWriteMethod().invoke(bean, param);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 判断Bean中是否包含指定字段
	 * @param		bean	需要判断对象
	 * @param		fieldName
	 * @return 
	 */
	public static boolean isContainsFieldByBean(Object bean,String fieldName){
		// Returns true on the first property whose folded name equals fieldName. Because class is
		// not excluded, "class" matches for any non-null bean. A null bean or null fieldName ends
		// in a caught exception and false.
		List<Boolean> flagList=Lists.newArrayList();
		try {
			BeanInfo beanInfo=Introspector.getBeanInfo(bean.getClass());
			PropertyDescriptor[] propertyDescriptors=beanInfo.getPropertyDescriptors();
			if(propertyDescriptors!=null&&propertyDescriptors.length>0){
				for(PropertyDescriptor pd:propertyDescriptors){
					String key=pd.getName();
					if(key.substring(0, 1).matches("[A-Z]")){
						key=key.substring(0, 1).toLowerCase()+key.substring(1);
					}
					if(fieldName.equals(key)){
						return true;
					}
				}
				return false;
			}else{
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * 将list<map>转换成指定bean的List
	 * 只转换HashMap元素；没有HashMap元素时返回原list
	 * @param		list
	 * @param		calzz
	 * @return
	 */
	public static List getBeanList(List list,Class<?> calzz){
		// Returns null rather than an empty list for null or empty input. Only elements whose
		// class is exactly HashMap are converted, not other Map types; once one is found, the
		// result holds only the converted beans and other elements are dropped. A null element
		// throws NullPointerException from getClass.
		List beanList=Lists.newArrayList();
		List resultList=list;
		if(list==null||list.isEmpty()){
			return null;
		}
		for(int i=0;i<list.size();i++){
			Object object=list.get(i);
			if(object.getClass().equals(HashMap.class)){
				Object bean=beanByMap((Map)object, calzz);
				beanList.add(bean);
				resultList=beanList;
			}
		}
		return resultList;
	}
	
	/**
	 * 判断bean中的字段是否都为空
	 * @param bean
	 * @param pkName	数据库的主键，主键的字段是数字，不用判断
	 * @return			true 表示全部空  false 表示不全部空
	 */
	public static boolean isNullByBean(Object bean,String pkName){
		// Returns true only when every getter except those for pkName and class returns null, so
		// any primitive property counts as filled. For a bean with id and name and pkName "id", a
		// null name gives true and name "a" gives false. No properties, or any exception such as a
		// null pkName, also gives true.
		List<Boolean> flagList=Lists.newArrayList();
		try {
			BeanInfo beanInfo=Introspector.getBeanInfo(bean.getClass());
			PropertyDescriptor[] propertyDescriptors=beanInfo.getPropertyDescriptors();
			if(propertyDescriptors==null||propertyDescriptors.length<1){
				return true;
			}
			for(PropertyDescriptor pd:propertyDescriptors){
				String key=pd.getName();
				if(key.substring(0, 1).matches("[A-Z]")){
					key=key.substring(0, 1).toLowerCase()+key.substring(1);
				}
				if(!pkName.equals(key)&&!"class".equals(key)){
					Method getMethod=pd.getReadMethod();
					Object object=getMethod.invoke(bean);
					if(object==null){
						flagList.add(true);
					}else{
						flagList.add(false);
					}
				}
			}
			if(!flagList.contains(false)){
				return true;
			}else{
				return false;
			}
		} catch (Exception e) {
			return true;
		}
	}
	
	/**
	 * 将source中非空字段的值复制到target的同名字段
	 * @param source
	 * @param target
	 */
	public static void copyFields(Object source,Object target){
		// Reads only fields declared on source's own class, not inherited ones, and writes each
		// non-null value into the same-named field declared on target's class. A field missing on
		// target throws NoSuchFieldException, caught per field so the loop continues. A null
		// source value or a value getAdapterValue returns as null leaves the target field
		// unchanged.
		Field[] sourceFields=source.getClass().getDeclaredFields();
		for(Field sourceField:sourceFields){
			String sourceFiedName=sourceField.getName();
			try {
				sourceField.setAccessible(true);
				Object sourceFieldValue=sourceField.get(source); 
				if(sourceFieldValue!=null){
					Field field=target.getClass().getDeclaredField(sourceFiedName);
					//字段适配
					sourceFieldValue=getAdapterValue(sourceFieldValue,field);
					if(field!=null && sourceFieldValue!=null){
						field.setAccessible(true);
						field.set(target, sourceFieldValue);
					}
				}
			}catch(Exception e){
			}
		}
	}
	
	/**
	 * 字段适配
	 * 字段类型不同，需要转换成相匹配的类型
	 * @param value
	 * @param field
	 * @return
	 */
	private static Object getAdapterValue(Object value, Field field){
		// value is always a boxed object, so an Integer for an int field fails the first check and
		// goes through the int branch. Numbers convert with the wrappers' xxxValue methods:
		// Integer 300 into a byte field gives 44, Double 3.9 into an int gives 3. Unparsable
		// strings throw NumberFormatException, which copyFields catches. Unlisted source or target
		// types, such as BigDecimal, give null.
		Class fieldType = field.getType();
		Class objClass = value.getClass();
		
		if(objClass == fieldType){
			return value;
		}else if(fieldType == byte.class || fieldType == Byte.class){
			if(objClass == String.class){
				return Byte.parseByte((String)value);
			}else if(objClass == Byte.class  ){
				return ((Byte)value).byteValue();
			}else if(objClass == Short.class){
				return ((Short)value).byteValue();
			}else if(objClass == Integer.class){
				return ((Integer)value).byteValue();
			}else if(objClass == Long.class){
				return ((Long)value).byteValue();
			}else if(objClass == Float.class){
				return ((Float)value).byteValue();
			}else if(objClass == Double.class){
				return ((Double)value).byteValue();
			}
		}else if(fieldType == short.class || fieldType == Short.class){
			if(objClass == String.class){
				return Short.parseShort((String)value);
			}else if(objClass == Byte.class  ){
				return ((Byte)value).shortValue();
			}else if(objClass == Short.class){
				return ((Short)value).shortValue();
			}else if(objClass == Integer.class){
				return ((Integer)value).shortValue();
			}else if(objClass == Long.class){
				return ((Long)value).shortValue();
			}else if(objClass == Float.class){
				return ((Float)value).shortValue();
			}else if(objClass == Double.class){
				return ((Double)value).shortValue();
			}
		}else if(fieldType == int.class || fieldType == Integer.class){
			if(objClass == String.class){
				return Integer.parseInt((String)value);
			}else if(objClass == Byte.class  ){
				return ((Byte)value).intValue();
			}else if(objClass == Short.class){
				return ((Short)value).intValue();
			}else if(objClass == Integer.class){
				return ((Integer)value).intValue();
			}else if(objClass == Long.class){
				return ((Long)value).intValue();
			}else if(objClass == Float.class){
				return ((Float)value).intValue();
			}else if(objClass == Double.class){
				return ((Double)value).intValue();
			}
		}else if(fieldType == long.class || fieldType == Long.class){
			if(objClass == String.class){
				return Long.parseLong((String)value);
			}else if(objClass == Byte.class  ){
				return ((Byte)value).longValue();
			}else if(objClass == Short.class){
				return ((Short)value).longValue();
			}else if(objClass == Integer.class){
				return ((Integer)value).longValue();
			}else if(objClass == Long.class){
				return ((Long)value).longValue();
			}else if(objClass == Float.class){
				return ((Float)value).longValue();
			}else if(objClass == Double.class){
				return ((Double)value).longValue();
			}
		}else if(fieldType == float.class || fieldType == Float.class){
			if(objClass == String.class){
				return Float.parseFloat((String)value);
			}else if(objClass == Byte.class  ){
				return ((Byte)value).floatValue();
			}else if(objClass == Short.class){
				return ((Short)value).floatValue();
			}else if(objClass == Integer.class){
				return ((Integer)value).floatValue();
			}else if(objClass == Long.class){
				return ((Long)value).floatValue();
			}else if(objClass == Float.class){
				return ((Float)value).floatValue();
			}else if(objClass == Double.class){
				return ((Double)value).floatValue();
			}
		}else if(fieldType == double.class || fieldType == Double.class){
			if(objClass == String.class){
				return Double.parseDouble((String)value);
			}else if(objClass == Byte.class  ){
				return ((Byte)value).doubleValue();
			}else if(objClass == Short.class){
				return ((Short)value).doubleValue();
			}else if(objClass == Integer.class){
				return ((Integer)value).doubleValue();
			}else if(objClass == Long.class){
				return ((Long)value).doubleValue();
			}else if(objClass == Float.class){
				return ((Float)value).doubleValue();
			}else if(objClass == Double.class){
				return ((Double)value).doubleValue();
			}
		}else if(fieldType == String.class){
			return String.valueOf(value);
		}else if(fieldType == java.util.Date.class && objClass == Timestamp.class){
			return (Date)value;
		}
		
		return null;
	}
	
	/**
	 * Parses a sample string with the English-locale pattern "EEE MMM dd hh:mm:ss z yyyy" and
	 * prints it as yyyy-MM-dd.
	 */
	public static void main(String[] args) throws ParseException {
		String s = "Tue Jul 12 00:00:00 GMT+08:00 2016";
        SimpleDateFormat sf1 = new SimpleDateFormat("EEE MMM dd hh:mm:ss z yyyy",Locale.ENGLISH);  //确定输入格式
        Date date = sf1.parse(s);  // 实施转换  

        SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");  
        System.out.println(sf2.format(date));  
	}
}
