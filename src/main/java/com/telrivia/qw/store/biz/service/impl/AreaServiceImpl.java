/*
 * Looks up administrative areas through two mappers and mostly passes their results straight back.
 * getStoreByPara counts matches with the caller's map, then adds paging keys to that same map and
 * fetches one ten-row page. rankBeanList loads the rows from selectAllAreaBy156 and groups them by
 * level. It nests them into a province, city and district tree and returns that tree as a JSON
 * string.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.google.gson.Gson;
import com.telrivia.qw.store.biz.service.AreaService;
import com.telrivia.qw.store.dao.pbuser.AreaBeanSynMapper;
import com.telrivia.qw.store.dao.pbuser.CommonBeanMapper;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.user.AreaBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("areaService")
public class AreaServiceImpl implements AreaService {

    @Resource
    CommonBeanMapper commonBeanMapper;

    @Resource
    AreaBeanSynMapper areaBeanSynMapper;


    @Override
    public List<AreaBean> selectByAreaId(String parentId) {
        return commonBeanMapper.selectByAreaId(parentId);
    }

    @Override
    public AreaBean selectByAreaName(String areaName) {
        return commonBeanMapper.selectByAreaName(areaName);
    }

    @Override
    public AreaBean selectByAreaCode(String areaCode) {
        return commonBeanMapper.selectByAreaCode(areaCode);
    }

    @Override
    public List<AreaBean> selectAllArea() {
        return commonBeanMapper.selectAllArea();
    }

    @Override
    public Pages<AreaBean> getStoreByPara(AreaBean paraBean, Map<String, Object> paramMap) {
        Pages<AreaBean> returnBean = new Pages<AreaBean>();
        List<AreaBean> dbList = null;
        // An empty page object, not null, is returned when the count is zero.
        int resultCountInt = areaBeanSynMapper.selectForSettleForParamsByCnt(paramMap);
        if (resultCountInt > 0) {
            returnBean = new Pages<AreaBean>();
            if(paraBean.getCurrent_page() < 1) {
                paraBean.setCurrent_page(1);
            }
            // The size is always 10 and the page is raised to at least 1, and both are written
            // back to the caller's bean. Page 2 gives pageStart 10.
            paraBean.setPage_size(10);
            returnBean.paging(paraBean.getCurrent_page(), paraBean.getPage_size(), resultCountInt);
            paramMap.put("pageStart", (paraBean.getCurrent_page() - 1) * paraBean.getPage_size());
            paramMap.put("pageSize", paraBean.getPage_size());
            dbList = areaBeanSynMapper.selectForSettleForParamsByPage(paramMap);
            returnBean.setList(dbList);
        }
        return returnBean;
    }

    @Override
    public boolean getServiceCostBeanByPara(String cityLevel) {
        return false;
    }

    @Override
    public int updateServiceCostCityLevel(String id, String cityLevel, String areaNameAlias) {
        // Packs the arguments under the keys id, cityLevel and areaNameAlias, which the mapper's
        // update reads. The method returns the mapper's result unchanged.
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("id",id);
        resultMap.put("cityLevel",cityLevel);
        resultMap.put("areaNameAlias",areaNameAlias);
        return areaBeanSynMapper.updateServiceCostCityLevel(resultMap);
    }

    @Override
    public List<AreaBean> selectByListDownLoadCommonA(AreaBean areaBean) {
        return areaBeanSynMapper.selectByListDownLoadCommonA(areaBean);
    }

    @Override
    public int selectCommonByAreaCode(String areaCode) {
        return areaBeanSynMapper.selectCommonByAreaCode(areaCode);
    }

    @Override
    public int updateCommonCityLevel(List<AreaBean> costList) {
        return areaBeanSynMapper.updateCommonCityLevel(costList);
    }

    @Override
    public List<AreaBean> selectForStoreProvinceCity(Map<String, Object> resultMap) {
        return areaBeanSynMapper.selectForStoreProvinceCity(resultMap);
    }

    @Override
    public AreaBean selectProvinceByAreaName(String areaName) {
        return areaBeanSynMapper.selectProvinceByAreaName(areaName);
    }

    @Override
    public List<AreaBean> selectCityListByAreaName(int parentId) {
        return areaBeanSynMapper.selectCityListByAreaName(parentId);
    }

    @Override
    public List<AreaBean> selectZoneListByAreaName(int parentId) {
        return areaBeanSynMapper.selectZoneListByAreaName(parentId);
    }

    @Override
    public String rankBeanList() {
        List<AreaBean> areaList=commonBeanMapper.selectAllAreaBy156();
        ArrayList<AreaBean> beanlist01 = new ArrayList<>();//省
        ArrayList<AreaBean> beanlist02 = new ArrayList<>();//市
        ArrayList<AreaBean> beanlist03 = new ArrayList<>();//区
        // Sorts rows by level, comparing the value as text so any numeric type works. Level 2 goes
        // to provinces, 3 to cities and 4 to districts, and any other level, including null, is
        // dropped.
        for (AreaBean areaBean:areaList){
            if ("2".equals(String.valueOf(areaBean.getLevel()))){
                beanlist01.add(areaBean);
            }
            if ("3".equals(String.valueOf(areaBean.getLevel()))){
                beanlist02.add(areaBean);
            }
            if ("4".equals(String.valueOf(areaBean.getLevel()))){
                beanlist03.add(areaBean);
            }
        }
        LinkedList<LinkedHashMap<String,Object>> jsonList=new LinkedList<>();
        for (int i=0;i<beanlist01.size();i++){
            // LinkedHashMap keeps the JSON key order code, name, sub. Provinces and cities always
            // get a sub list, empty when no children match, while districts get none.
            LinkedHashMap<String,Object> prMap=new LinkedHashMap<>();
            prMap.put("code",beanlist01.get(i).getAreaCode());
            prMap.put("name",beanlist01.get(i).getAreaCnameFull());
            List<LinkedHashMap<String,Object>> citylist=new ArrayList<>();
            for (int j=0;j<beanlist02.size();j++) {
                // A city belongs to a province when its parentId equals the province's areaId, and
                // both must be non-null or intValue throws. Every province is checked against
                // every city, and every matching city against every district.
                if (beanlist01.get(i).getAreaId().intValue() == beanlist02.get(j).getParentId().intValue()) {
                    LinkedHashMap<String, Object> cityMap = new LinkedHashMap<>();
                    cityMap.put("code", beanlist02.get(j).getAreaCode());
                    cityMap.put("name", beanlist02.get(j).getAreaCnameFull());
                    List<LinkedHashMap<String,Object>> zonelist=new ArrayList<>();
                    for (int k=0;k<beanlist03.size();k++) {
                        if (beanlist02.get(j).getAreaId().intValue()==beanlist03.get(k).getParentId().intValue()) {
                            LinkedHashMap<String,Object> zoneMap=new LinkedHashMap<>();
                            zoneMap.put("code", beanlist03.get(k).getAreaCode());
                            zoneMap.put("name", beanlist03.get(k).getAreaCnameFull());
                            zonelist.add(zoneMap);
                        }
                    }
                    cityMap.put("sub",zonelist);
                    citylist.add(cityMap);
                }
            }
            prMap.put("sub",citylist);
            jsonList.add(prMap);
        }
        // Returns an empty string, not "[]", when there is no level-2 row. Otherwise Gson writes
        // the nested lists and maps in insertion order.
        if (jsonList==null||jsonList.size()==0){
            return "";
        }
        Gson gson =new Gson();
        String jsonString=gson.toJson(jsonList);
        return jsonString;
    }
}
