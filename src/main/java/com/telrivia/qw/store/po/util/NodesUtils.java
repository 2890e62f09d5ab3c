/*
 * Builds a forest of nested maps from a flat list. A subclass turns the input into Node objects in
 * fillNodes, and toTree hangs each node's map under its parent's map by matching pid to id.
 */
package com.telrivia.qw.store.po.util;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * 将平铺的节点列表按 id/pid 组装成树形结构
 */
public  abstract class NodesUtils {


    public static final String CHILD="children";

    public abstract List<Node> fillNodes(List<?> nodes);

    public List<Map> toTree(List<?> nodes){
         List<Node> items=fillNodes(nodes);
         List<Map> res= Lists.newArrayList();
        Map<Object,Node> temp= Maps.newHashMap();
        // Indexing every id first lets a parent be found whatever its position in the list. A
        // later node with the same id replaces the earlier one in the index.
        for (int i=0;i<items.size();i++){
            temp.put(items.get(i).getId(),items.get(i));
        }
        for (int i=0;i<items.size();i++){
            Node node=items.get(i);
            // A null pid makes a root. A pid with no matching id leaves the node, and anything
            // under it, out of the result.
            if(node.getPid() == null){
                res.add(node.getMapData());
            }else{
                Node pNode = temp.get(node.getPid());
                if(pNode != null){
                    // The children list is created on first use, so leaf maps carry no children
                    // key.
                    if(!pNode.getMapData().containsKey(CHILD)){
                        pNode.getMapData().put(CHILD, Lists.newArrayList());
                    }
                    ((List) pNode.getMapData().get(CHILD)).add(node.getMapData());
                }
            }
        }
        return  res;
    }
}
