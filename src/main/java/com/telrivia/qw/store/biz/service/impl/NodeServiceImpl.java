/*
 * Reads admin nodes through the mapper for paged lists, page-sized trees, and per-user menu and
 * button permissions. selectListByNode pages a filtered query and, when a code or name filter
 * matches, re-queries by each match's crumb, keeping each anid once. selectByNode counts first,
 * then pages and turns the rows into a tree through getMenuTree. getMenuPermission picks the admin
 * or per-user query and nests children under parents with sortPermission. Both paged methods write
 * pageStart and pageSize into the caller's paramMap.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.google.common.collect.Lists;
import com.telrivia.qw.store.biz.service.NodeService;
import com.telrivia.qw.store.dao.ssporg.AdminNodeSynMapper;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.ssporg.AdminNode;
import com.telrivia.qw.store.po.util.Node;
import com.telrivia.qw.store.po.util.NodesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("nodeService")
public class NodeServiceImpl implements NodeService {

    @Autowired
    AdminNodeSynMapper adminNodeSynMapper;

    @Override
    public Pages<AdminNode> selectListByNode(AdminNode adminNode,Map<String,Object> paramMap) {
        Pages<AdminNode> returnBean=new Pages<AdminNode>();
        List<AdminNode> dbList = null;
        returnBean=new Pages<AdminNode>();
        if(adminNode.getCurrent_page()<1)
            adminNode.setCurrent_page(1);
        // Page size is forced to 10 whatever the caller set.
        adminNode.setPage_size(10);
        // Zero-based row offset: page 3 gives (3-1)*10 = 20.
        paramMap.put("pageStart",(adminNode.getCurrent_page()-1)*adminNode.getPage_size());
        paramMap.put("pageSize",adminNode.getPage_size());
        // The filters are read here because the loop below overwrites them with null in the shared
        // map.
        String code=(String)paramMap.get("code");
        String name=(String)paramMap.get("name");
        dbList = adminNodeSynMapper.selectPageAllByParam(paramMap);
        if((StringUtils.isNotEmpty(code)||StringUtils.isNotEmpty(name))&&dbList!=null&&dbList.size()>0){
            // matches that share ancestors bring them once: keyed by anid, in the order found
            Map<Integer,AdminNode> nodeMap=new LinkedHashMap<Integer,AdminNode>();
            for(AdminNode db:dbList) {
                // Each follow-up query filters only by the match's crumb, with code and name
                // cleared so it is not narrowed back to the match itself. pageStart and pageSize
                // stay set, so each follow-up returns at most 10 rows. The caller sees these
                // changes in its map.
                paramMap.put("crumb",db.getCrumb());
                paramMap.put("code",null);
                paramMap.put("name", null);
                List<AdminNode> tempList=adminNodeSynMapper.selectPageAllByParam(paramMap);
                for(AdminNode temp:tempList) {
                    if(!nodeMap.containsKey(temp.getAnid()))
                        nodeMap.put(temp.getAnid(),temp);
                }
            }
            dbList=new ArrayList<AdminNode>(nodeMap.values());
        }
        returnBean.setList(dbList);
        return returnBean;
    }

    @Override
    public Pages<Map> selectByNode(AdminNode adminNode,Map<String,Object> paramMap) {
        Pages<Map> returnBean=new Pages<Map>();
        List<AdminNode> dbList = null;
        // The count runs before pageStart and pageSize are added. When it is zero, an empty Pages
        // with no list is returned.
        int resultCountInt=adminNodeSynMapper.selectPageCntByParam(paramMap);
        if(resultCountInt>0){
            returnBean=new Pages<Map>();
            if(adminNode.getCurrent_page()<1)
                adminNode.setCurrent_page(1);
            adminNode.setPage_size(10);
            returnBean.paging(adminNode.getCurrent_page(), adminNode.getPage_size(),resultCountInt);
            paramMap.put("pageStart",(adminNode.getCurrent_page()-1)*adminNode.getPage_size());
            paramMap.put("pageSize",adminNode.getPage_size());
            dbList = adminNodeSynMapper.selectPageAllByParam(paramMap);
            // The tree built by NodesUtils comes back as List<?> and is handed out as a list of
            // maps.
            List<Map> list=(List<Map>) getMenuTree(dbList);
            returnBean.setList(list);
        }
        return returnBean;
    }

    /**
     * fillNodes wraps each AdminNode in a Node keyed by anid and copies anid into the node's own
     * id. A parentId of 0 becomes a null pid, marking a root. A null parentId throws
     * NullPointerException at the equals call.
     */
    List<?> getMenuTree(final List<AdminNode> list) {
        NodesUtils nodeUtil = new NodesUtils() {
            public List<Node> fillNodes(List<?> data) {
                List<Node> nodeList = Lists.newArrayList();
                for (int i = 0; i < data.size(); i++) {
                    AdminNode api = (AdminNode) data.get(i);
                    api.setId(api.getAnid());
                    Node node = new Node();
                    node.setId(api.getAnid());
                    if (api.getParentId().equals(0)){
                        node.setPid(null);
                    }else{
                        node.setPid(api.getParentId());
                    }
                    node.setData(api);
                    nodeList.add(node);
                }
                return nodeList;
            }
        };
        return nodeUtil.toTree(list);
    }

    @Override
    public List<AdminNode> getMenuPermission(String userId) {
        Map<String,Object> paramMap=new HashMap<String,Object>();
        paramMap.put("userId",userId);
        List<AdminNode> adminNodeList=new ArrayList<AdminNode>();
        // Only the literal user id "admin" uses the admin queries. Every other id is looked up by
        // uid.
        if("admin".equals(userId))
            adminNodeList=adminNodeSynMapper.selectNodeByAdmin(paramMap);
        else
            adminNodeList=adminNodeSynMapper.selectNodeByUid(paramMap);
        return this.sortPermission(adminNodeList);
    }

    /**
     * Nests nodes in place, deepest level first, so a level-3 node is attached to its level-2
     * parent before that parent moves under its level-1 parent. Example: A(1, level 1), B(2, level
     * 2, parent 1), C(3, level 3, parent 2). The level-3 pass leaves [A, B], and the level-2 pass
     * leaves [A]. Nodes whose parent is absent, or whose level is outside 1 to 3, stay at top
     * level.
     */
    public List<AdminNode> sortPermission(List<AdminNode> original) {
        if(original!=null&&original.size()>0){
            int parentId=0;
            for(int  level=3;level>=1;level--){
                for(int i=0;i<original.size();i++){
                    AdminNode bean = original.get(i);
                    parentId=bean.getParentId();
                    if(bean.getLevel().byteValue()==level&&parentId>0){
                        for(int j=0;j<original.size();j++){
                            if(parentId==original.get(j).getAnid().intValue()){
                                AdminNode consult = original.get(j);
                                consult.initChild();
                                consult.haveChild(bean);
                                // Removing shifts the next element into slot i, so i-- keeps it
                                // from being skipped.
                                original.remove(i);
                                i--;
                                break;
                            }
                        }
                    }
                }
            }
            // This is the same list object passed in, now holding only the top-level nodes.
            return original;
        }
        return original;
    }

    @Override
    public Map<String,Object> getBtnPermission(String userId) {
        Map<String,Object> resultMap=new HashMap<String,Object>();
        Map<String,Object> paramMap=new HashMap<String,Object>();
        paramMap.put("userId",userId);
        List<AdminNode> adminNodeList=new ArrayList<AdminNode>();
        if("admin".equals(userId))
            adminNodeList=adminNodeSynMapper.selectBtnNodeByAdmin(paramMap);
        else
            adminNodeList=adminNodeSynMapper.selectBtnNodeByUid(paramMap);
        if(adminNodeList!=null&&adminNodeList.size()>0){
            for(AdminNode temp:adminNodeList){
                // Codes are keys, so a duplicate code keeps the last name read.
                resultMap.put(temp.getCode(),temp.getName());
            }
        }
        return resultMap;
    }
}
