<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>短信模板</title></head>
<body>
<c:set var="r" value="${result_bean}"/>
<%-- flag "add": /page/addMsg.do (blank or existing code refused); flag "edit": /page/updateMsg.do; JSON {isOk, msg} --%>
<h1><c:out value="${flag == 'edit' ? '修改短信模板' : '新增短信模板'}"/></h1>
<form method="post" action="${mvc}/page/${flag == 'edit' ? 'updateMsg.do' : 'addMsg.do'}" target="answer">
	<c:if test="${flag == 'edit'}"><input type="hidden" name="msgId" value="<c:out value="${r.msgId}"/>"/>
	<p>模板ID: <c:out value="${r.msgId}"/> 状态: <c:out value="${r.status}"/></p></c:if>
	<p>模板编码: <input type="text" name="msgCode" value="<c:out value="${r.msgCode}"/>"/></p>
	<p>模板名称: <input type="text" name="msgName" value="<c:out value="${r.msgName}"/>"/></p>
	<p>模板内容: <textarea name="msgContent" rows="4" cols="60"><c:out value="${r.msgContent}"/></textarea></p>
	<button type="submit">保存</button>
</form>
<iframe name="answer" title="保存结果"></iframe>
<p><a href="${mvc}/page/toMsgPage.do">返回列表</a></p>
</body>
</html>
