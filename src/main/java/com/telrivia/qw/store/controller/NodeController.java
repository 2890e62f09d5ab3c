/*
 * Spring MVC controller for an admin tree of nodes and for which nodes each role may access. Page
 * handlers return views named through getNodeView, while AJAX handlers write a JSON map whose isOk
 * is 0 on success or 1 on failure, with a msg text, through AjaxUtil. Node search results are
 * reordered into depth-first tree order by sort. Inserting a node is two writes: the row is
 * stored, then read back by its code so that its generated anid can be appended to the parent's
 * crumb. Saving permissions replaces all access rows of one role with the node ids sent by the
 * client.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.auth.pojo.UserStore;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.biz.service.AccountService;
import com.telrivia.qw.store.biz.service.NodeService;
import com.telrivia.qw.store.dao.ssporg.AdminAccessMapper;
import com.telrivia.qw.store.dao.ssporg.AdminAccessSynMapper;
import com.telrivia.qw.store.dao.ssporg.AdminNodeMapper;
import com.telrivia.qw.store.dao.ssporg.AdminNodeSynMapper;
import com.telrivia.qw.store.dao.ssporg.AdminRoleMapper;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.common.RegExpValidator;
import com.telrivia.qw.store.po.ssporg.AdminAccess;
import com.telrivia.qw.store.po.ssporg.AdminNode;
import com.telrivia.qw.store.po.ssporg.AdminRole;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.pojo.common.TreeBean;
import com.telrivia.qw.store.pojo.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class NodeController extends BaseController {
	
	@Autowired
	NodeService nodeService;
	/**
	 * The Syn mappers run the filtered queries (selectNodeByNode, selectByAdminAccess,
	 * deleteByArid), while the plain mappers do primary-key reads, inserts and updates.
	 */
	@Autowired
	AdminNodeSynMapper adminNodeSynMapper;
	@Autowired
	AdminNodeMapper adminNodeMapper;
	@Autowired
	AdminAccessSynMapper adminAccessSynMapper;
	@Autowired
	AdminAccessMapper adminAccessMapper;
	
	@Autowired
	private AccountService accountService;
	
	@Autowired
	AdminRoleMapper adminRoleMapper;
	
	/**
	 * 节点列表页面
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value="/page/toNodePage.do")
    public ModelAndView toNodePage(HttpServletRequest request,HttpServletResponse response) {
    	ModelAndView returnView=new ModelAndView();
    	returnView.setViewName(this.getNodeView("node"));

    	// Unlike the AJAX handlers below, this handler does not fall back to the session
    	// attribute, so it needs UserStore to yield a user.
    	AuthUserBean user_data = UserStore.get(request);
    	// The button permissions for the current user name go to the view as DATA_BTN.
    	Map<String, Object> result = accountService.getBtnPermissionList(user_data.getUserName());
		returnView.addObject("DATA_BTN", result);
		
    	return returnView;
    }
	
	/**
	 * Builds a depth-first pre-order list: each node whose parentId equals the given id is
	 * appended, followed at once by its own subtree, found by recursing on its anid. Example:
	 * A(anid 1, parent 0), C(anid 3, parent 0), B(anid 2, parent 1) called with 0 yields A, B, C.
	 * Nodes whose parent chain does not reach the start id are left out. Each call scans the whole
	 * input list, and every node needs a non-null parentId for equals to work.
	 */
	protected List<AdminNode> sort(Integer parentId,List<AdminNode> itemCatsBeforeList,List<AdminNode> itemCatsAfterList){
		for (AdminNode entity : itemCatsBeforeList) {
			if(entity.getParentId().equals(parentId)){
				itemCatsAfterList.add(entity);
				sort(entity.getAnid(), itemCatsBeforeList, itemCatsAfterList);
			}
		}
    	return itemCatsAfterList;
    }
	
	/**
	 * 跳转页面至添加节点页面
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value="/page/addNode.do")
	public ModelAndView toAddNodePage(HttpServletRequest request,HttpServletResponse response) {
		ModelAndView returnView=new ModelAndView();
		String parentId=request.getParameter("parentId");
		String parentName = "";
		// Parent id "0" marks a root node, which has no parent row, so parentName stays empty. Any
		// other value must parse as an integer and name an existing node.
		if(!"0".equals(parentId)){
			AdminNode adminNodeResultBean = adminNodeMapper.selectByPrimaryKey(Integer.valueOf(parentId));
			parentName = adminNodeResultBean.getName();
		}
		returnView.addObject("parentId", parentId);
		returnView.addObject("parentName", parentName);
		returnView.setViewName(this.getNodeView("addNode"));

		return returnView;
	}
	
	/**
	 * 编辑节点页面
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value="/page/editNode.do")
	public ModelAndView toEditNodePage(HttpServletRequest request,HttpServletResponse response) {
		ModelAndView returnView=new ModelAndView();
		String anid=StringUtils.trim(request.getParameter("anid"));
		String parentId=StringUtils.trim(request.getParameter("parentId"));
		
		// A blank or non-integer anid still renders the edit view, but with no node, parent id or
		// parent name in the model.
		if(StringUtils.isBlank(anid) || !RegExpValidator.IsIntNumber(anid)){
			returnView.setViewName(this.getNodeView("editNode"));
			return returnView;
		}
		
		String parentName = "";
		// Same root rule as the add page: "0" gives an empty parent name, and any other value is
		// looked up by key.
		if(!"0".equals(parentId)){
			AdminNode adminNodeResultBean = adminNodeMapper.selectByPrimaryKey(Integer.valueOf(parentId));
			parentName = adminNodeResultBean.getName();
		}
		
		AdminNode adminNode = adminNodeMapper.selectByPrimaryKey(Integer.valueOf(anid));
		returnView.addObject("adminNode", adminNode);
		returnView.addObject("parentId", parentId);
		returnView.addObject("parentName", parentName);
		returnView.setViewName(this.getNodeView("editNode"));

		return returnView;
	}
	
	/**
	 * 权限页面
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value="/page/toPermissionPage.do")
	public ModelAndView toPermissionPage(HttpServletRequest request,HttpServletResponse response) {
		ModelAndView returnView=new ModelAndView();
		
		String arid = StringUtils.trim(request.getParameter("arid"));
		returnView.addObject("arid", arid);
		returnView.setViewName(this.getNodeView("permission"));
		
		Map<String,Object> result = new HashMap<String, Object>();
		
		AdminAccess adminAccessParamBean = new AdminAccess();
		// arid must parse as an integer, or Integer.valueOf throws before the view is built.
		adminAccessParamBean.setArid(Integer.valueOf(arid));
		
		// Maps each node id that this role already has an access row for, so the tree can mark
		// those nodes as checked.
		Map<String, String> accessMap = new HashMap<String, String>();
		List<AdminAccess> adminAccessList = this.adminAccessSynMapper.selectByAdminAccess(adminAccessParamBean);
		if(adminAccessList!=null && adminAccessList.size()>0){
			for (AdminAccess temp : adminAccessList) {
				accessMap.put(String.valueOf(temp.getAnid()), String.valueOf(temp.getArid()));
			}
		}
		
		List<TreeBean> list = new ArrayList<TreeBean>();
		TreeBean tree = null;
		AdminNode adminNodeParamBean = new AdminNode();
		adminNodeParamBean.setStatus((byte)1);
		// Only nodes with status 1 are loaded into the tree.
		List<AdminNode> nodeList = adminNodeSynMapper.selectNodeByNode(adminNodeParamBean);
		Map<String, String> nodeMap = new HashMap<String, String>();
		if(nodeList!=null && nodeList.size()>0){
			// First pass: collect every parentId that occurs among the loaded nodes, so that a
			// node counts as a parent only if some loaded node points to it. Example: node 5 with
			// child 9 (parentId 5) puts "5" in the map, so node 5 gets parent=true and node 9 gets
			// parent=false.
			for (AdminNode temp : nodeList) {
				nodeMap.put(String.valueOf(temp.getParentId()), String.valueOf(temp.getParentId()));
			}
			for (AdminNode temp : nodeList) {
				tree = new TreeBean();
				tree.setId(String.valueOf(temp.getAnid()));
				tree.setParentId(String.valueOf(temp.getParentId()));
				
				if(nodeMap.containsKey(String.valueOf(temp.getAnid()))){
					tree.setParent(true);
				}else{
					tree.setParent(false);
				}
				
				tree.setName(temp.getName());
				// Checked exactly when the role has an access row for this node's anid.
				if(accessMap.containsKey(String.valueOf(temp.getAnid()))){
					tree.setChecked(true);
				}else{
					tree.setChecked(false);
				}
				
				list.add(tree);
			}
		}
		returnView.addObject("list", list);
		
		// The role row is loaded with the same arid so the view can show which role is being
		// edited.
		AdminRole adminRole = adminRoleMapper.selectByPrimaryKey(Integer.valueOf(arid));
		returnView.addObject("adminRole", adminRole);
		return returnView;
	}
	
	/**
	 * 查询列表
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value="/page/doSearchNode.do")
	public void doSearchNode(HttpServletRequest request,HttpServletResponse response) throws Exception{
		AuthUserBean user_data = UserStore.get(request);
		if(user_data == null){
			// When UserStore yields no user, the user stored in the session under LOGIN_USER_NAME
			// is used instead, and its name is put in the response.
			user_data = (AuthUserBean) request.getSession().getAttribute("LOGIN_USER_NAME");
		}

		Map<String,Object> resultBean=new HashMap<String,Object>();
		Map<String,Object> paramMap = new HashMap<String,Object>();
		AdminNode adminNode = new AdminNode();
		String curPage=StringUtils.trim(request.getParameter("cur_page"));
		String pageSize=StringUtils.trim(request.getParameter("page_size"));
		String code = StringUtils.trim(request.getParameter("code"));
		String name = StringUtils.trim(request.getParameter("name"));
		String status = StringUtils.trim(request.getParameter("status"));
		
		// NumberUtils.toInt returns 0 for a missing or unparseable value, so absent paging
		// parameters reach the service as page 0 and size 0.
		adminNode.setCurrent_page(NumberUtils.toInt(curPage));
		adminNode.setPage_size(NumberUtils.toInt(pageSize));
		
		// Only non-blank filters go into paramMap, so an empty field on the form means no filter
		// on that column.
		if (StringUtils.isNotBlank(code)) {
			paramMap.put("code", code);
		}
		if (StringUtils.isNotBlank(name)) {
			paramMap.put("name", name);
		}
		if (StringUtils.isNotBlank(status)) {
			paramMap.put("status", status);
		}
		Pages<AdminNode> result = nodeService.selectListByNode(adminNode, paramMap);
		List<AdminNode> itemCatsBeforeList = (List<AdminNode>) result.getList();
		if(itemCatsBeforeList != null && itemCatsBeforeList.size()>0){
			List<AdminNode> itemCatsAfterList = new ArrayList<AdminNode>();
			// Reorders the returned page into tree order starting from root parent 0. Nodes on
			// this page whose ancestors are not also on the page drop out of the list. An empty
			// page keeps the service's list as it was.
			sort(0, itemCatsBeforeList, itemCatsAfterList);	//排序
			result.setList(itemCatsAfterList);
		}
		
		if (result != null) {
			// isOk 0 with the page object means success, and the user name is echoed back as
			// userId.
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询信息成功");
			resultBean.put("result", result);
			resultBean.put("userId", user_data.getUserName());
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询信息为空");
			resultBean.put("userId", user_data.getUserName());
		}
		// Dates in the response are written with the pattern yyyy-MM-dd HH:mm:ss.
		AjaxUtil.writeStringDateFormat2Front(response,resultBean,"yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * Same parameters and filters as doSearchNode, but it calls the service's map-based
	 * selectByNode and returns that page unchanged, with no tree reordering.
	 */
	@RequestMapping(value="/page/doSearchNode2.do")
	public void doSearchNode2(HttpServletRequest request,HttpServletResponse response) throws Exception{
		AuthUserBean user_data = UserStore.get(request);
		if(user_data == null){
			user_data = (AuthUserBean) request.getSession().getAttribute("LOGIN_USER_NAME");
		}
		
		Map<String,Object> resultBean=new HashMap<String,Object>();
		Map<String,Object> paramMap = new HashMap<String,Object>();
		AdminNode adminNode = new AdminNode();
		String curPage=StringUtils.trim(request.getParameter("cur_page"));
		String pageSize=StringUtils.trim(request.getParameter("page_size"));
		String code = StringUtils.trim(request.getParameter("code"));
		String name = StringUtils.trim(request.getParameter("name"));
		String status = StringUtils.trim(request.getParameter("status"));
		
		adminNode.setCurrent_page(NumberUtils.toInt(curPage));
		adminNode.setPage_size(NumberUtils.toInt(pageSize));
		
		if (StringUtils.isNotBlank(code)) {
			paramMap.put("code", code);
		}
		if (StringUtils.isNotBlank(name)) {
			paramMap.put("name", name);
		}
		if (StringUtils.isNotBlank(status)) {
			paramMap.put("status", status);
		}
		Pages<Map> result = nodeService.selectByNode(adminNode, paramMap);
		
		if (result != null) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询信息成功");
			resultBean.put("result", result);
			resultBean.put("userId", user_data.getUserName());
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询信息为空");
			resultBean.put("userId", user_data.getUserName());
		}
		AjaxUtil.writeStringDateFormat2Front(response,resultBean,"yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * Uses the same "node" view as toNodePage, but runs the filtered node query and puts the
	 * tree-ordered list in the model as list.
	 */
	@RequestMapping(value="/page/toNodePage2.do")
	public ModelAndView toNodePage2(HttpServletRequest request,HttpServletResponse response) {
		ModelAndView returnView=new ModelAndView();
		returnView.setViewName(this.getNodeView("node"));
		
		Map<String,Object> resultBean=new HashMap<String,Object>();
		Map<String,Object> paramMap = new HashMap<String,Object>();
		AdminNode adminNode = new AdminNode();
		String curPage=StringUtils.trim(request.getParameter("cur_page"));
		String pageSize=StringUtils.trim(request.getParameter("page_size"));
		String code = StringUtils.trim(request.getParameter("code"));
		String name = StringUtils.trim(request.getParameter("name"));
		String status = StringUtils.trim(request.getParameter("status"));
		
		adminNode.setCurrent_page(NumberUtils.toInt(curPage));
		adminNode.setPage_size(NumberUtils.toInt(pageSize));
		
		if (StringUtils.isNotBlank(code)) {
			paramMap.put("code", code);
		}
		if (StringUtils.isNotBlank(name)) {
			paramMap.put("name", name);
		}
		if (StringUtils.isNotBlank(status)) {
			paramMap.put("status", status);
		}
		Pages<AdminNode> result = nodeService.selectListByNode(adminNode, paramMap);
		
		List<AdminNode> itemCatsBeforeList = (List<AdminNode>) result.getList();
		List<AdminNode> itemCatsAfterList = new ArrayList<AdminNode>();
		// sort iterates result.getList() directly here, so this handler needs the service to
		// return a page with a non-null list.
		sort(0, itemCatsBeforeList, itemCatsAfterList);
		
		returnView.addObject("list", itemCatsAfterList);
		return returnView;
	}
	
	/**
	 * 增加节点
	 * @param request
	 * @param response
	 */
	@RequestMapping(value="/page/insertNode.do")
	public void insertNode(HttpServletRequest request,HttpServletResponse response){
		AuthUserBean user_data = UserStore.get(request);
		if(user_data == null){
			user_data = (AuthUserBean) request.getSession().getAttribute("LOGIN_USER_NAME");
		}
		
		Map<String,Object> resultBean = new HashMap<String, Object>();
		String parentId=request.getParameter("parentId");
		String code = request.getParameter("code");
		String name = request.getParameter("name");
		String type = request.getParameter("type");
		String menuShow = request.getParameter("menuShow");
		String logoPicture = request.getParameter("logoPicture");
		String sort = request.getParameter("sort");
		
		// Checks run in this order, and the first missing field ends the request with its own
		// message. parentId, code, name, type and menuShow are required, while logoPicture and
		// sort are optional.
		if(StringUtils.isEmpty(parentId)){
			resultBean.put("isOk",1);
			resultBean.put("msg","父节点不能为空");
			AjaxUtil.writeString2Front(response, resultBean);
			return ;
		}
		if(StringUtils.isEmpty(code)){
			resultBean.put("isOk",1);
			resultBean.put("msg","节点编码不能为空");
			AjaxUtil.writeString2Front(response, resultBean);
			return ;
		}
		if(StringUtils.isEmpty(name)){
			resultBean.put("isOk",1);
			resultBean.put("msg","节点名称不能为空");
			AjaxUtil.writeString2Front(response, resultBean);
			return ;
		}
		if(StringUtils.isEmpty(type)){
			resultBean.put("isOk",1);
			resultBean.put("msg","节点类型不能为空");
			AjaxUtil.writeString2Front(response, resultBean);
			return ;
		}
		if(StringUtils.isEmpty(menuShow)){
			resultBean.put("isOk",1);
			resultBean.put("msg","是否显示不能为空");
			AjaxUtil.writeString2Front(response, resultBean);
			return ;
		}
		// An empty sort is allowed, but a given sort must pass StringUtil.sortVerification; the
		// message asks for 0 or a positive integer.
		if(StringUtils.isNotEmpty(sort) && !StringUtil.sortVerification(sort)){
			resultBean.put("isOk",1);
			resultBean.put("msg","排序为0或正整数");
			AjaxUtil.writeString2Front(response, resultBean);
			return ;
		}
		
		// Code uniqueness: a bean with only code set finds any existing node with that code, and a
		// match stops the insert with 节点已存在.
		AdminNode adminNodeParamBean = new AdminNode();
		adminNodeParamBean.setCode(code);
		List<AdminNode> nodeList = adminNodeSynMapper.selectNodeByNode(adminNodeParamBean);
		if(nodeList!=null && nodeList.size()>0){
			resultBean.put("isOk",1);
			resultBean.put("msg","节点已存在");
			AjaxUtil.writeString2Front(response, resultBean);
			return ;
		}
		
		AdminNode adminNode = new AdminNode();
		adminNode.setParentId(Integer.valueOf(parentId));
		adminNode.setCode(code);
		adminNode.setName(name);
		// type, menuShow and sort are stored as bytes, so each must parse into the range -128 to
		// 127, or Byte.valueOf throws.
		adminNode.setType(Byte.valueOf(type));
		adminNode.setMenuShow(Byte.valueOf(menuShow));
		adminNode.setLogoPicture(logoPicture);
		if(StringUtils.isNotEmpty(sort)){
			adminNode.setSort(Byte.valueOf(sort));
		}
		
		String crumb = "";
		// Level is 1 for a root and the parent's level plus one otherwise. For example, a parent
		// at level 2 gives level 3. The parent's crumb is kept so the new node's crumb can extend
		// it.
		if("0".equals(parentId)){
			adminNode.setLevel((byte)1);
		}else{
			AdminNode adminNodeResultBean = adminNodeMapper.selectByPrimaryKey(Integer.valueOf(parentId));
			int level = adminNodeResultBean.getLevel();
			level++;
			adminNode.setLevel(Byte.valueOf(String.valueOf(level)));
			crumb = adminNodeResultBean.getCrumb();
		}
		
		// New nodes always start enabled, with status 1, and carry the current user and time as
		// both creator and last updater.
		adminNode.setStatus((byte)1);
		adminNode.setCreateDate(new Date());
		adminNode.setLastUpdateDate(new Date());
		adminNode.setCreateUser(user_data.getUserName());
		adminNode.setLastUpdateUser(user_data.getUserName());
		
		adminNodeMapper.insertSelective(adminNode);
		
		// The same code-only filter reads the inserted row back to get its anid. get(0) depends on
		// the uniqueness check above having found no other row with this code.
		nodeList = adminNodeSynMapper.selectNodeByNode(adminNodeParamBean);
		AdminNode temp = nodeList.get(0);
		
		AdminNode nodeParamBean = new AdminNode();
		nodeParamBean.setAnid(temp.getAnid());
		
		// Crumb is the path of anids from the root, joined by "-". For example, parent crumb "3-7"
		// and new anid 12 give "3-7-12", and a root node with anid 12 gets "12".
		if(StringUtils.isNotEmpty(crumb)){
			crumb = crumb+"-"+String.valueOf(temp.getAnid());
		}else{
			crumb = String.valueOf(temp.getAnid());
		}
		nodeParamBean.setCrumb(crumb);
		
		// This second write sets only anid and crumb on its bean; the other columns were written
		// by the insert above.
		adminNodeMapper.updateByPrimaryKeySelective(nodeParamBean);
		
		
		resultBean.put("isOk",0);
		resultBean.put("msg","新增节点成功");
		AjaxUtil.writeString2Front(response, resultBean);
	}

	
	/**
	 * 修改节点
	 * @param request
	 * @param response
	 */
	@RequestMapping(value="/page/updateNode.do")
	public void updateNode(HttpServletRequest request,HttpServletResponse response){
		AuthUserBean user_data = UserStore.get(request);
		if(user_data == null){
			user_data = (AuthUserBean) request.getSession().getAttribute("LOGIN_USER_NAME");
		}
		
		Map<String,Object> resultBean = new HashMap<String, Object>();
		String anid = request.getParameter("anid");
		String code = request.getParameter("code");
		String name = request.getParameter("name");
		String type = request.getParameter("type");
		String menuShow = request.getParameter("menuShow");
		String logoPicture = request.getParameter("logoPicture");
		String sort = request.getParameter("sort");
		
		// Same required-field and sort checks as insert, except parentId, which is not read here.
		// A node's parent, level and crumb are never changed by this handler.
		if(StringUtils.isEmpty(code)){
			resultBean.put("isOk",1);
			resultBean.put("msg","节点编码不能为空");
			AjaxUtil.writeString2Front(response, resultBean);
			return ;
		}
		if(StringUtils.isEmpty(name)){
			resultBean.put("isOk",1);
			resultBean.put("msg","节点名称不能为空");
			AjaxUtil.writeString2Front(response, resultBean);
			return ;
		}
		if(StringUtils.isEmpty(type)){
			resultBean.put("isOk",1);
			resultBean.put("msg","节点类型不能为空");
			AjaxUtil.writeString2Front(response, resultBean);
			return ;
		}
		if(StringUtils.isEmpty(menuShow)){
			resultBean.put("isOk",1);
			resultBean.put("msg","是否显示不能为空");
			AjaxUtil.writeString2Front(response, resultBean);
			return ;
		}
		if(StringUtils.isNotEmpty(sort) && !StringUtil.sortVerification(sort)){
			resultBean.put("isOk",1);
			resultBean.put("msg","排序为0或正整数");
			AjaxUtil.writeString2Front(response, resultBean);
			return ;
		}
		
		AdminNode adminNodeParamBean = new AdminNode();
		// anid must parse as an integer. selectNodeByIdCode receives both the node's id and the
		// new code, and any row it returns blocks the update with 节点已存在.
		adminNodeParamBean.setAnid(Integer.valueOf(anid));
		adminNodeParamBean.setCode(code);
		List<AdminNode> nodeList = adminNodeSynMapper.selectNodeByIdCode(adminNodeParamBean);
		if(nodeList!=null && nodeList.size()>0){
			resultBean.put("isOk",1);
			resultBean.put("msg","节点已存在");
			AjaxUtil.writeString2Front(response, resultBean);
			return ;
		}
		
		// Only the editable fields plus the last-update user and time are set on this bean;
		// status, level, parent and crumb are not set here.
		AdminNode adminNode = new AdminNode();
		adminNode.setAnid(Integer.valueOf(anid));
		adminNode.setCode(code);
		adminNode.setName(name);
		adminNode.setType(Byte.valueOf(type));
		adminNode.setMenuShow(Byte.valueOf(menuShow));
		adminNode.setLogoPicture(logoPicture);
		if(StringUtils.isNotEmpty(sort)){
			adminNode.setSort(Byte.valueOf(sort));
		}
		adminNode.setLastUpdateDate(new Date());
		adminNode.setLastUpdateUser(user_data.getUserName());
		
		adminNodeMapper.updateByPrimaryKeySelective(adminNode);
		
		resultBean.put("isOk",0);
		resultBean.put("msg","修改节点成功");
		AjaxUtil.writeString2Front(response, resultBean);
	}
	
	@RequestMapping(value="/page/updateNodeStatus.do")
	public void updateNodeStatus(HttpServletRequest request,HttpServletResponse response){
		AuthUserBean user_data = UserStore.get(request);
		if(user_data == null){
			user_data = (AuthUserBean) request.getSession().getAttribute("LOGIN_USER_NAME");
		}
		
		Map<String,Object> resultBean = new HashMap<String, Object>();
		// No checks run on these parameters: anid and status must parse as an integer and a byte,
		// and status is written as given.
		String anid = request.getParameter("anid");
		String status = request.getParameter("status");
		
		AdminNode adminNode = new AdminNode();
		adminNode.setAnid(Integer.valueOf(anid));
		adminNode.setStatus(Byte.valueOf(status));
		adminNode.setLastUpdateDate(new Date());
		adminNode.setLastUpdateUser(user_data.getUserName());
		
		adminNodeMapper.updateByPrimaryKeySelective(adminNode);
		
		resultBean.put("isOk",0);
		resultBean.put("msg","操作成功");
		AjaxUtil.writeString2Front(response, resultBean);
	}
	
	/**
	 * 获取树状图
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value="/page/getTree.do")
	public void getTree(HttpServletRequest request,HttpServletResponse response) throws Exception{
		AuthUserBean user_data = UserStore.get(request);
		if(user_data == null){
			user_data = (AuthUserBean) request.getSession().getAttribute("LOGIN_USER_NAME");
		}
		
		// arid must parse as an integer, because it selects the role's access rows.
		String arid = StringUtils.trim(request.getParameter("arid"));
		
		Map<String,Object> resultBean=new HashMap<String,Object>();
		
		AdminAccess adminAccessParamBean = new AdminAccess();
		adminAccessParamBean.setArid(Integer.valueOf(arid));
		
		Map<String, String> accessMap = new HashMap<String, String>();
		List<AdminAccess> adminAccessList = this.adminAccessSynMapper.selectByAdminAccess(adminAccessParamBean);
		if(adminAccessList!=null && adminAccessList.size()>0){
			for (AdminAccess temp : adminAccessList) {
				accessMap.put(String.valueOf(temp.getAnid()), String.valueOf(temp.getArid()));
			}
		}
		
		List<TreeBean> list = new ArrayList<TreeBean>();
		TreeBean tree = null;
		AdminNode adminNodeParamBean = new AdminNode();
		// Like toPermissionPage, this loads only status-1 nodes, but it sets the parent flag by
		// node name rather than by whether the node has children.
		adminNodeParamBean.setStatus((byte)1);
		List<AdminNode> nodeList = adminNodeSynMapper.selectNodeByNode(adminNodeParamBean);
		if(nodeList!=null && nodeList.size()>0){
			for (AdminNode temp : nodeList) {
				tree = new TreeBean();
				tree.setId(String.valueOf(temp.getAnid()));
				tree.setParentId(String.valueOf(temp.getParentId()));
				//parent false:子节点  true:有子父节点
				if("查找".equals(temp.getName())){
					tree.setParent(false);
				}else{
					tree.setParent(true);
				}
				tree.setName(temp.getName());
				// The checked flag compares the node's getId value with the keys of accessMap,
				// which are anids from the role's access rows.
				if(accessMap.containsKey(String.valueOf(temp.getId()))){
					tree.setChecked(true);
				}else{
					tree.setChecked(false);
				}
				
				list.add(tree);
			}
		}
		
		// list is created above and is never null, so this branch always reports isOk 0, even when
		// no nodes were found.
		if (list != null) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询信息成功");
			resultBean.put("result", list);
			resultBean.put("userId", user_data.getUserName());
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询信息为空");
			resultBean.put("userId", user_data.getUserName());
		}
		AjaxUtil.writeStringDateFormat2Front(response,resultBean,"yyyy-MM-dd HH:mm:ss");
	}
	
	@RequestMapping(value="/page/savePermission.do")
	public void savePermission(HttpServletRequest request,HttpServletResponse response){
		AuthUserBean user_data = UserStore.get(request);
		if(user_data == null){
			user_data = (AuthUserBean) request.getSession().getAttribute("LOGIN_USER_NAME");
		}
		
		Map<String,Object> resultBean = new HashMap<String, Object>();
		String arid = request.getParameter("arid");
		String anidStr = request.getParameter("anidStr");
		
		// All existing access rows of the role are deleted first, so the submitted ids become the
		// role's full access set. An empty anidStr leaves the role with no access at all.
		adminAccessSynMapper.deleteByArid(Integer.valueOf(arid));
		
		List<AdminAccess> adminAccessList = new ArrayList<AdminAccess>();
		AdminAccess adminAccess = null;
		if(StringUtils.isNotEmpty(anidStr)){
			// Ids are split on commas and empty pieces are skipped. For example, "3,,5," yields
			// rows for nodes 3 and 5. Each piece must parse as an integer, and repeated ids
			// produce repeated rows.
			String [] arr = anidStr.split(",");
			for (String anid : arr) {
				if(StringUtils.isNotEmpty(anid)){
					adminAccess = new AdminAccess();
					adminAccess.setArid(Integer.valueOf(arid));
					adminAccess.setAnid(Integer.valueOf(anid));
					adminAccess.setCreateTime(new Date());
					adminAccess.setUpdateTime(new Date());
					adminAccessList.add(adminAccess);
				}
			}
		}
		
		// The bulk insert runs only when at least one id was given.
		if(adminAccessList !=null && adminAccessList.size()>0){
			adminAccessMapper.insertByList(adminAccessList);
		}
		
		resultBean.put("isOk",0);
		resultBean.put("msg","操作成功");
		AjaxUtil.writeString2Front(response, resultBean);
	}
	
}
